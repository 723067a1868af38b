package engine.geometry;

/**
 * Mutable 2D vector. The methods that return a Vector change this one in place and return it.
 */
public final class Vector {

    private double x;
    private double y;

    public Vector() {
        this(0, 0);
    }

    public Vector(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Vector(Vector vector) {
        this(vector.x, vector.y);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void set(Vector vector) {
        set(vector.x, vector.y);
    }

    public void add(Vector vector) {
        x += vector.x;
        y += vector.y;
    }

    public void divide(double divisor) {
        x /= divisor;
        y /= divisor;
    }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        return this;
    }

    public double dot(Vector vector) {
        return x * vector.x + y * vector.y;
    }

    public double cross(Vector vector) {
        return x * vector.y - y * vector.x;
    }

    public Vector flip() {
        return multiply(-1);
    }

    /**
     * A zero vector stays zero.
     */
    public Vector normalise() {
        double length = Math.sqrt(dot(this));
        if (length != 0) {
            divide(length);
        }
        return this;
    }

    /**
     * Rotates to (-y, x).
     */
    public Vector normal() {
        set(-y, x);
        return this;
    }

    /**
     * Rotates to (y, -x), the opposite of normal().
     */
    public Vector antiNormal() {
        set(y, -x);
        return this;
    }

    /**
     * Becomes its projection onto the given axis.
     */
    public void project(Vector onto) {
        double factor = dot(onto) / onto.dot(onto);
        set(onto);
        multiply(factor);
    }

}
