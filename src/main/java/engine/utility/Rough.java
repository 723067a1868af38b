package engine.utility;

/**
 * Comparisons that treat values closer than EPSILON as equal. Anything with NaN is false.
 */
public class Rough {

    private static final double EPSILON = 1e-6;

    public static boolean equal(double a, double b) {
        return a == b || Math.abs(a - b) <= EPSILON;
    }

    public static boolean less(double a, double b) {
        return a < b - EPSILON;
    }

    public static boolean greater(double a, double b) {
        return a > b + EPSILON;
    }

    public static boolean lessEqual(double a, double b) {
        return a <= b + EPSILON;
    }

}
