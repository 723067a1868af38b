/*
 * A habit that only carries the shape given at construction and returns it through getBounds,
 * which is how CollisionLayer places it on its grid.
 */
package game.habits;

import engine.geometry.Shape;
import engine.hierarchy.DefaultHabit;

public final class BoundsHabit extends DefaultHabit
{
  private Shape bounds;

  @Override
  public String getName()
  {
    return "Bounds Habit";
  }

  public Shape getBounds()
  {
    return bounds;
  }

  public BoundsHabit(Shape bounds)
  {
    this.bounds = bounds;
  }
}
