/*
 * Static helpers that rewrite each vertex of a polygon in place through getVertex and setVertex,
 * reusing one scratch vector per call.
 */
package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

/**
 * Moves polygons in place.
 */
public class Transform {

    public static void translate(Polygon polygon, Vector offset) {
        translate(polygon, offset.getX(), offset.getY());
    }

    public static void translate(Polygon polygon, double dx, double dy) {
        Vector v = new Vector();
        for (int i = 0; i < polygon.getSize(); i++) {
            polygon.getVertex(i, v);
            polygon.setVertex(i, v.getX() + dx, v.getY() + dy);
        }
    }

    /**
     * Scales about the origin.
     */
    public static void scale(Polygon polygon, double sx, double sy) {
        Vector v = new Vector();
        for (int i = 0; i < polygon.getSize(); i++) {
            polygon.getVertex(i, v);
            // Scaling is about the origin, so a vertex at (2, 3) scaled by (2, 2) moves to (4, 6),
            // and a polygon away from the origin shifts as well as grows.
            polygon.setVertex(i, v.getX() * sx, v.getY() * sy);
        }
    }

}
