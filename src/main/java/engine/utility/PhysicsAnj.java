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
            if (mostAntiClockwise.cross(other.mostAntiClockwise) < 0)
                mostAntiClockwise = other.mostAntiClockwise;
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

    /**
     * First contact of body, moving by velocity, with block: the time in multiples of velocity and
     * the axis it meets along (pointing into the block) as both vectors. Null if it never meets.
     * Of axes met at the same time, the one taking the least speed wins, so corners slide.
     */
    private static Collision collide(final Polygon block, final Polygon body,
            final Vector velocity) {
        Collision first = null;
        double exit = Double.POSITIVE_INFINITY;
        final int size = block.getSize();
        for (int i = 0; i < size + body.getSize(); i++) {
            final Vector n = i < size ? block.getNormal(i) : body.getNormal(i - size);
            if (velocity.dot(n) < 0)
                n.flip();
            final double speed = velocity.dot(n);
            double gap = Physics.minProjection(block, n) - Physics.maxProjection(body, n);
            final double depth = Physics.maxProjection(block, n) - Physics.minProjection(body, n);
            if (Rough.equal(gap, 0))
                gap = 0;
            if (Rough.equal(speed, 0)) {
                if (gap >= 0 || Rough.lessEqual(depth, 0))
                    return null; // apart, or sliding along it
                continue;
            }
            exit = Math.min(exit, depth / speed);
            final double time = gap / speed;
            if (first == null || Rough.greater(time, first.time) || Rough.equal(time, first.time)
                    && speed < velocity.dot(first.mostClockwise))
                first = new Collision(time, n, n);
        }
        if (first == null || first.time < 0 || !Rough.less(first.time, exit))
            return null;
        return first;
    }

    /**
     * Moves up to the first block met, stops just short of it, removes the velocity along its
     * axis and goes on with the rest of the step, a few times.
     */
    @Override
    public Vector move(final Block[][] blocks, final Polygon position,
            final Vector velocity) {
        double timeToGo = 1;
        for (int count = 0; count < 4 && timeToGo > 0; count++) {
            // blocks around the box swept by the whole step
            final double x = velocity.getX(), y = velocity.getY();
            final int r1 = (int) Math.floor((position.getMinY() + Math.min(0, y)) / Block.HEIGHT) - 1;
            final int r2 = (int) Math.floor((position.getMaxY() + Math.max(0, y)) / Block.HEIGHT) + 1;
            final int c1 = (int) Math.floor((position.getMinX() + Math.min(0, x)) / Block.WIDTH) - 1;
            final int c2 = (int) Math.floor((position.getMaxX() + Math.max(0, x)) / Block.WIDTH) + 1;
            Collision first = null;
            for (int r = Math.max(0, r1); r <= Math.min(r2, blocks.length - 1); r++)
                for (int c = Math.max(0, c1); c <= Math.min(c2, blocks[0].length - 1); c++) {
                    final Polygon block = blocks[r][c].getPolygon();
                    final Collision hit = block == null ? null : collide(block, position, velocity);
                    if (hit != null && Rough.lessEqual(hit.time, timeToGo) && (first == null
                            || Rough.less(hit.time, first.time) || Rough.equal(hit.time, first.time)
                            && velocity.dot(hit.mostClockwise) < velocity.dot(first.mostClockwise)))
                        first = hit;
                }
            if (first == null) {
                Transform.translate(position, new Vector(velocity).multiply(timeToGo));
                return null;
            }
            // stop a hair short of contact, so rounding never leaves it inside
            final double speed = velocity.dot(first.mostClockwise);
            final double time = Math.max(0, first.time - 1e-7 / speed);
            Transform.translate(position, new Vector(velocity).multiply(time));
            velocity.project(new Vector(first.mostClockwise).normal());
            timeToGo -= first.time;
        }
        return null;
    }
}
