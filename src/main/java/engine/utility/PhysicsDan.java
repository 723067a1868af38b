package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

import game.terrain.Block;

import java.util.LinkedList;
import java.util.List;

/**
 * Moves a polygon through the 32-pixel block grid, stopping at the nearest hit and sliding along
 * the surface.
 */
public class PhysicsDan implements PhysicsMode {


    /**
     * Used to store collision data
     * 
     * Width of Angles created by mostClockwise and mostAntiClockwise must be
     * less than 180 degrees, ie cross product must be positive
     */
    public static class Collision {

        double time;
        Vector mostClockwise, mostAntiClockwise;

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

        /**
         * Widens the range, with each bound moving to the wider of the two.
         */
        public void union(final Collision other) {
            if (mostClockwise.cross(other.mostClockwise) > 0)
                mostClockwise = other.mostClockwise;
            if (mostAntiClockwise.cross(other.mostAntiClockwise) < 0)
                mostAntiClockwise = other.mostAntiClockwise;
        }

        public void intersection(final Collision other) {
            if (mostClockwise.cross(other.mostClockwise) < 0)
                mostClockwise = other.mostClockwise;
            if (mostAntiClockwise.cross(other.mostAntiClockwise) > 0)
                mostAntiClockwise = other.mostAntiClockwise;
        }
        
        /**
         * Picks the bound more aligned with velocity. Ties return mostAntiClockwise.
         */
        public Vector getBestNormal(final Vector velocity){
            if (mostClockwise.dot(velocity) > mostAntiClockwise.dot(velocity))
                return mostClockwise;
            return mostAntiClockwise;
        }

    }

    /**
     * Get measurements of collision from static polygon and relatively moving
     * polygon within bounds of given polygon relative velocity
     * 
     * @param relStatic = shape to collide with
     * @param relDynamic = relatively dynamic body
     * @return collision instance - null if impossible collision
     */
    public Collision getCollision(final Polygon relStatic,
            final Polygon relDynamic, final Vector relVelocity) {

        // Unit vector opposite to motion. Each face collision spans from its normal to this
        // vector.
        final Vector backVelocity = new Vector(relVelocity).flip().normalise();
                
        final List<Collision> frontFaces = new LinkedList<Collision>();
        final List<Collision> backFaces = new LinkedList<Collision>();
        final List<Collision> zeroFaces = new LinkedList<Collision>();
        
        Vector n = new Vector();
        
        /* compute collision data for relDynamic relative to relStatic */
        
        int size = relStatic.getSize();
        for (int i = 0; i < size; i++) {
            n = relStatic.getNormal(i);//normal of relStatic
            final double nDistance = relStatic.getMaxProjection(i)
                    - Physics.minProjection(relDynamic, n);
            final double nVelocity = relVelocity.dot(n);
            // Time is measured in multiples of relVelocity. Example: the dynamic polygon is 10
            // beyond the face, so nDistance is -10, and it moves at -5 along the normal, giving
            // nTime 2. Zero nVelocity gives an infinite or NaN time.
            final double nTime = nDistance/nVelocity; //time until intersection
            // Touching faces sliding along each other carry no time and only add their normal
            // through union.
            if (Rough.equal(nDistance, 0) && Rough.equal(nVelocity, 0))
                /* lines lie on top of each other */
                zeroFaces.add(new Collision(Double.NaN, new Vector (n), backVelocity));
            else if (Double.compare(nVelocity, 0) < 0)
                /* face is front facing */
                frontFaces.add(new Collision(nTime, new Vector(n), backVelocity));
            else if (Double.compare(nVelocity, 0) >= 0)
                /* face is back facing or parallel */
                backFaces.add(new Collision(nTime, new Vector(n), backVelocity));
        }
        
        /* compute collision data for relStatic relative to relDynamic  */
        
        size = relDynamic.getSize();
        // From the dynamic polygon's side the relative motion is reversed, hence the flip before
        // the dot product.
        for (int i = 0; i < size; i++) {
            n = relDynamic.getNormal(i);//normal of relDynamic
            final double nDistance = relDynamic.getMaxProjection(i)
                    - Physics.minProjection(relStatic, n);
            final double nVelocity = relVelocity.dot(n.flip());
            final double nTime = nDistance/nVelocity; //time until intersection
            if (Rough.equal(nDistance, 0) && Rough.equal(nVelocity, 0))
                /* lines lie on top of each other */
                zeroFaces.add(new Collision(Double.NaN, new Vector (n), backVelocity));
            else if (Double.compare(nVelocity, 0) < 0)
                /* face is front facing */
                frontFaces.add(new Collision(nTime, new Vector(n), backVelocity));
            else if (Double.compare(nVelocity, 0) >= 0)
                /* face is back facing or parallel */
                backFaces.add(new Collision(nTime, new Vector(n), backVelocity));
        }
        
        /* get the lastEntry; latest of all the front entry times */
        double lastEntry = Double.NEGATIVE_INFINITY;
        // With no front faces this stays at negative infinity.
        for (final Collision c : frontFaces)
            if (c.time > lastEntry)
                lastEntry = c.time;
        
        /* get the firstExit; earliest of all the back exit times */
        double firstExit = Double.POSITIVE_INFINITY;
        for (final Collision c : backFaces)
            if (c.time < firstExit)
                firstExit = c.time;
        
        if (Rough.less(firstExit, lastEntry)) //there is no intersection
            return null;
        // Starts as a zero-width range on backVelocity and widens with every face entered at
        // lastEntry and every touching face.
        if (Rough.greater(firstExit, lastEntry)) {
            /* there is a unique single collision instance */
            final Collision result = new Collision(lastEntry, backVelocity, backVelocity);
            for (final Collision c : frontFaces)
                if (Rough.equal(c.time, lastEntry))
                    result.union(c);
            for (final Collision c : zeroFaces)
                result.union(c);
            // A best normal perpendicular to the motion means a grazing contact, which is reported
            // as no collision.
            if(Rough.equal(result.getBestNormal(relVelocity).dot(relVelocity), 0))
                return null;
            return result;
        }
        //else lines lie on top of each other
        return null;
        
    }
    
    /**
     * Results come back by mutating position and velocity. The return value is null on every path.
     */
    @Override
    public Vector move(final Block[][] blocks, final Polygon position,//TODO clean this code!
            final Vector velocity) {
        // Fraction of velocity still to travel, where 1 is the full step.
        double timeToGo = 1;
        // At most two collision responses per call. Motion left after the second is dropped.
        for (int count=0; count<2; count++){//TODO iterate 4 or 5 times
            
            /*
             * Take the block underneath or near the object
             */
            
            final double x1 = position.getMinX();
            final double y1 = position.getMinY();
            final double x2 = position.getMaxX();
            final double y2 = position.getMaxY();
            
            // Covers the box at both the start and the end of the step. Example: y1 40 with
            // velocity y -20 takes min 20, giving row ceil(0.625)-1 = 0.
            int r1 = (int) Math.ceil(Math.min(y1, y1+velocity.getY()) / Block.HEIGHT) - 1; // first row
            int r2 = (int) Math.floor(Math.max(y2, y2+velocity.getY()) / Block.HEIGHT) + 1; // row after the last
            int c1 = (int) Math.ceil(Math.min(x1, x1+velocity.getX()) / Block.WIDTH) - 1; // first column
            int c2 = (int) Math.floor(Math.max(x2, x2+velocity.getX()) / Block.WIDTH) + 1; // column after the last

            // keep these within the array boundaries
            if (r1 < 0)
                r1 = 0;
            else if (r1 > blocks.length - 1)
                r1 = blocks.length - 1;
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
             * Check the object for collisions
             */
            
            List<Collision> collisions = new LinkedList<Collision>(); //array of collisions
            for (int r = r1; r < r2; r++){
                for (int c = c1; c < c2; c++){
                    // Blocks with a null polygon are empty space.
                    if (blocks[r][c].getPolygon()!=null){
                        final Collision collision=getCollision(blocks[r][c].getPolygon(), position, velocity);
                        // Only hits within the remaining part of the step count.
                        if (collision!=null && Rough.lessEqual(0, collision.time) && Rough.lessEqual(collision.time, timeToGo))
                            collisions.add(collision);
                    }
                }
            }
            
            /*
             * Respond to collisions
             */
            
            final Vector vel = new Vector(velocity).normalise();
            final Vector velNorm = new Vector(vel).normal();
            final Vector velAnti = new Vector(vel).antiNormal();
            
            // Sentinel with infinite time, so any real collision replaces it.
            Collision result = new Collision(Double.POSITIVE_INFINITY, velNorm, velAnti);//far future
            for (final Collision c : collisions) //find nearest collisions
                if (c.time < result.time)
                    result = c;
            for (final Collision c : collisions) //find cases where there are multiple nearest collisions
                if (Rough.equal(c.time, result.time))//TODO use intersection or union? test this!
                    result.intersection(c);
            
            if (Rough.lessEqual(0, result.time) && Rough.lessEqual(result.time, timeToGo)){
                // Example: timeToGo 1 with a hit at 0.4 moves 0.4 of velocity and leaves 0.6.
                final Vector move = new Vector(velocity).multiply(result.time);
                Transform.translate(position, move);//TODO Shift position to just outside
                final Vector normal = new Vector(result.getBestNormal(velocity));
                // Changes the caller's velocity in place, removing the component along the contact
                // normal.
                velocity.project(normal.antiNormal());
                timeToGo-=result.time;
                if (Rough.lessEqual(timeToGo, 0))
                    return null;
            }
            else{
                // No hit ahead, so the whole remaining fraction is travelled.
                final Vector velScaled = new Vector(velocity).multiply(timeToGo);
                Transform.translate(position, velScaled);
                return null;
            }
            
        }
        return null;
    }

}
