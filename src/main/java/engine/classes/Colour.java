package engine.classes;

/**
 * A colour with red, green, blue and alpha from 0 to 255; without alpha it is opaque.
 */
public final class Colour {

    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public Colour(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public Colour(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

}
