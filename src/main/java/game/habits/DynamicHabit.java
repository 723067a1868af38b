/*
 * Holds a polygon body, a mass and a velocity. An impulse changes the velocity by the impulse
 * divided by the mass, and each move step passes the body, the velocity and the level's blocks to
 * Physics.move. onGround tests a one-pixel strip under the body against the same blocks, and both
 * need the scene to be a LevelScene.
 */
package game.habits;

import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.utility.Physics;

import game.scenes.LevelScene;

public final class DynamicHabit extends DefaultHabit
{
  private double mass;
  private Polygon bounds;
  private Vector velocity;

  public DynamicHabit(Polygon bounds, double mass)
  {
    this.bounds = bounds;
    this.mass = mass;
    this.velocity = new Vector(0, 0);
  }

  @Override
  public String getName()
  {
    return "Dynamic Habit";
  }

  public void applyImpulse(Vector impulse)
  {
    Vector deltaVelocity = new Vector(impulse);
    // For example, an impulse of (120, 0) on mass 60 adds 2 to the x velocity.
    deltaVelocity.divide(mass);
    velocity.add(deltaVelocity);
  }

  public double getMass()
  {
    return mass;
  }

  public Polygon getBounds()
  {
    return bounds;
  }

  /**
   * This returns the live vector, so callers that set its components change the next move
   * directly.
   */
  public Vector getVelocity()
  {
    return velocity;
  }

  @Override
  public void onMove()
  {
    Physics.move(((LevelScene) getScene()).getBlocks(), bounds, velocity);
  }

  public boolean onGround()
  {
    // One pixel high strip directly under the bounds
    Rectangle jumpBox = new Rectangle(bounds.getMinX(), bounds.getMaxY(), bounds.getMaxX() - bounds.getMinX(), 1);
    return Physics.intersects(((LevelScene) getScene()).getBlocks(), jumpBox.toPolygon());
  }
}
