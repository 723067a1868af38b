package engine.geometry;

import engine.utility.Physics;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable convex polygon. Face i runs from vertex i to vertex i + 1, and its normal points out of
 * a polygon whose vertices run like Block's (top-left, bottom-left, bottom-right, top-right).
 */
public final class Polygon {

    private final List<Vector> vertices = new ArrayList<Vector>();

    public Polygon(List<Vector> vertices) {
        for (Vector vertex : vertices) {
            this.vertices.add(new Vector(vertex));
        }
    }

    public int getSize() {
        return vertices.size();
    }

    public Vector getVertex(int i, Vector out) {
        out.set(vertices.get(i));
        return out;
    }

    public void setVertex(int i, double x, double y) {
        vertices.get(i).set(x, y);
    }

    /**
     * A new unit vector each call.
     */
    public Vector getNormal(int i) {
        Vector from = vertices.get(i);
        Vector to = vertices.get((i + 1) % vertices.size());
        return new Vector(from.getY() - to.getY(), to.getX() - from.getX()).normalise();
    }

    /**
     * The largest projection of this polygon on its own normal i, the offset of face i.
     */
    public double getMaxProjection(int i) {
        return vertices.get(i).dot(getNormal(i));
    }

    public double getMinX() {
        return Physics.minProjection(this, new Vector(1, 0));
    }

    public double getMinY() {
        return Physics.minProjection(this, new Vector(0, 1));
    }

    public double getMaxX() {
        return Physics.maxProjection(this, new Vector(1, 0));
    }

    public double getMaxY() {
        return Physics.maxProjection(this, new Vector(0, 1));
    }

}
