/*
 * Containment test of an integer point against a rectangle.
 */
package engine.utility;

import engine.geometry.Point;
import engine.geometry.Rectangle;

public class Geometry {

    /**
     * The edges count as inside.
     */
    public static boolean pointIntersectsRectangle(Point point, Rectangle rectangle) {
        // Both bounds are inclusive: with x 0 and width 10, points at x 0 and at x 10 both count
        // as inside.
        return point.getX() >= rectangle.getX() && point.getX() <= rectangle.getX() + rectangle.getWidth()
                && point.getY() >= rectangle.getY() && point.getY() <= rectangle.getY() + rectangle.getHeight();
    }

}
