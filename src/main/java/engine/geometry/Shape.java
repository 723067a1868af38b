package engine.geometry;

/**
 * A region of the plane.
 */
public interface Shape {

}
