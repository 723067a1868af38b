package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

import game.terrain.Block;

/**
 * Moves a polygon through the blocks, changing position and velocity in place.
 */
public interface PhysicsMode {

    Vector move(Block[][] blocks, Polygon position, Vector velocity);

}
