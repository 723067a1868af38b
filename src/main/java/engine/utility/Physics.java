package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

import game.terrain.Block;

/**
 * Static physics methods
 */
public class Physics {

    /**
     * Static default shared by every caller of move, until replaced through setPhysicsMode.
     */
    static PhysicsMode physicsMode = new PhysicsDan();

    /**
     * Returns whether a polygon collides with the terrain blocks
     * 
     * @param blocks,
     *            2D array of blocks, 32x32 pixel size
     * @param polygon,
     *            polygon to check collision
     * @return boolean indicating a collision
     */
    public static boolean intersects(final Block[][] blocks, Polygon polygon) {

        /*
         * Take the blocks underneath or near the object
         */
        int r1 = (int) Math.ceil(polygon.getMinY() / Block.HEIGHT) - 1; // first row
        // Widens the block range by one cell on each side. Example: minY 40 gives ceil(1.25)-1 =
        // 1, and maxY 70 gives floor(2.19)+1 = 3.
        int r2 = (int) Math.floor(polygon.getMaxY() / Block.HEIGHT) + 1; // row after the last
        int c1 = (int) Math.ceil(polygon.getMinX() / Block.WIDTH) - 1; // first column
        int c2 = (int) Math.floor(polygon.getMaxX() / Block.WIDTH) + 1; // column after the last

        // keep these within the array boundaries
        if (r1 < 0)
            r1 = 0;
        else if (r1 > blocks.length - 1)
            r1 = blocks.length - 1;
        // Clamping reads blocks[0], so the grid must have at least one row.
        if (r2 < 0)
            r2 = 0;
        else if (r2 > blocks.length)
            r2 = blocks.length;
        if (c1 < 0)
            c1 = 0;
        else if (c1 > blocks[0].length - 1)
            c1 = blocks[0].length - 1;
        if (c2 < 0)
            c2 = 0;
        else if (c2 > blocks[0].length)
            c2 = blocks[0].length;

        /*
         * Check the object against the polygons of the nearby blocks
         */
        for (int r = r1; r < r2; r++)
            for (int c = c1; c < c2; c++)
                if (intersects(blocks[r][c].getPolygon(), polygon))
                    return true;
        // Reached when no nearby block polygon overlaps. The loop above returns on the first
        // overlap found.
        return false;

    }

    /**
     * Returns whether a polygon intersects with another polygon Only works for
     * strictly convex polygons
     * 
     * @param p1 as polygon 1
     * @param p2 as polygon 2
     * @return boolean indicating an intersection
     */
    public static boolean intersects(final Polygon p1, final Polygon p2) {
        // A null polygon never collides, which lets blocks without geometry be passed straight in.
        if (p1 == null || p2 == null)
            return false;
        // loop over p1 faces and check projection intervals
        int size = p1.getSize();
        // Separating axis test. Because of <=, polygons that only touch along an axis count as not
        // intersecting.
        for (int i = 0; i < size; i++)
            if (p1.getMaxProjection(i) <= minProjection(p2, p1.getNormal(i)))
                return false;
        // loop over p2 faces and check projection intervals
        size = p2.getSize();
        for (int i = 0; i < size; i++)
            if (p2.getMaxProjection(i) <= minProjection(p1, p2.getNormal(i)))
                return false;
        // if no division line found, return true
        return true;
    }

    /**
     * Returns the maximum projection of a polygon onto an axis
     * 
     * @param polygon as polygon
     * @param vector as axis
     * @return double indicating maximum projection
     */
    public static double maxProjection(final Polygon polygon, final Vector vector) {
        // An empty polygon yields negative infinity.
        double max = Double.NEGATIVE_INFINITY;
        final Vector v = new Vector();
        final int size = polygon.getSize();
        for (int i = 0; i < size; i++) {
            final double dot = polygon.getVertex(i, v).dot(vector);
            if (dot > max)
                max = dot;
        }
        return max;
    }

    /**
     * Returns the minimum projection of a polygon onto an axis
     * 
     * @param polygon as polygon
     * @param vector as axis
     * @return double indicating minimum projection
     */
    public static double minProjection(final Polygon polygon, final Vector vector) {
        // An empty polygon yields positive infinity.
        double min = Double.POSITIVE_INFINITY;
        final Vector v = new Vector();
        final int size = polygon.getSize();
        for (int i = 0; i < size; i++) {
            final double dot = polygon.getVertex(i, v).dot(vector);
            if (dot < min)
                min = dot;
        }
        return min;
    }

    /**
     * Sets the physics mode used in this physics engine.
     * 
     * A default is provided: PhysicsDan
     * 
     * @param newMode
     */
    public static void setPhysicsMode(final PhysicsMode newMode) {
        // Static, so the change affects every later call to move.
        physicsMode = newMode;
    }

    /**
     * Deploys whatever physics mode is currently set.
     * 
     * @param blocks current block configuration of the map
     * @param position polygon of object moved
     * @param velocity desired velocity
     */
    public static Vector move(final Block[][] blocks, final Polygon position,
            final Vector velocity) {
        return physicsMode.move(blocks, position, velocity);
    }

}
