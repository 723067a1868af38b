package engine.geometry;

import java.util.Arrays;

/**
 * Axis-aligned rectangle; (x, y) is the top-left corner and y grows downward.
 */
public final class Rectangle implements Shape {

    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public Rectangle(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle(Vector position, Vector size) {
        this(position.getX(), position.getY(), size.getX(), size.getY());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * A new polygon with the vertices in Block's order.
     */
    public Polygon toPolygon() {
        return new Polygon(Arrays.asList(new Vector(x, y), new Vector(x, y + height),
                new Vector(x + width, y + height), new Vector(x + width, y)));
    }

}
