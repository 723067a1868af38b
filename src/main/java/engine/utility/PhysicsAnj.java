package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

import game.terrain.Block;

public class PhysicsAnj implements PhysicsMode {

    /**
     * Used to store collision data
     * 
     * Width of Angles created by mostClockwise and mostAntiClockwise must be
     * less than 180 degrees, ie cross product must be positive
     */
    public static class Collision {

        double time;
        Vector mostClockwise, mostAntiClockwise;

        /**
         * Stores the two vectors as an angular range, ordered by the sign of their cross product
         * so that mostClockwise and mostAntiClockwise are fixed regardless of argument order.
         */
        public Collision(final double time, final Vector vector1,
                final Vector vector2) {
            this.time = time;
            if (vector1.cross(vector2) > 0) {
                this.mostClockwise = vector2;
                this.mostAntiClockwise = vector1;
            } else {
                this.mostClockwise = vector1;
                this.mostAntiClockwise = vector2;
            }
        }

        public void union(final Collision other) {
            if (mostClockwise.cross(other.mostClockwise) > 0)
                mostClockwise = other.mostClockwise;
            if (mostAntiClockwise.cross(other.mostClockwise) < 0)
                mostAntiClockwise = other.mostClockwise;
        }

        /**
         * Narrows the range, with each bound moving to the tighter of the two.
         */
        public void intersection(final Collision other) {
            if (mostClockwise.cross(other.mostClockwise) < 0)
                mostClockwise = other.mostClockwise;
            if (mostAntiClockwise.cross(other.mostAntiClockwise) > 0)
                mostAntiClockwise = other.mostAntiClockwise;
        }

    }

    @Override
    public Vector move(final Block[][] blocks, final Polygon position,
            final Vector velocity) {
        // TODO implement this
        return null;
    }
}
