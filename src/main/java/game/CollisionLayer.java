package game;

import engine.geometry.Shape;

import game.habits.BoundsHabit;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds BoundsHabits in a grid of 32 by 32 cells for querying bounds by
 * region.
 */
public class CollisionLayer
{
  /**
   * Named HashSet<BoundsHabit> so that the generic grid array can be created.
   */
  private static class BoundsHabitHashSet extends HashSet<BoundsHabit>
  {
    /**
     * HashSet is Serializable, so the subclass declares its own serial version ID.
     */
    private static final long serialVersionUID = -8752904839878943392L;
  }

  private final int rows;
  private final int cols;
  Set<BoundsHabit> allBounds;
  Set<BoundsHabit>[][] grid;
  Set<BoundsHabit> outside;

  /**
   * Partial cells round up: a width of 100 gives ceil(100 / 32) = 4 columns.
   */
  public CollisionLayer(double width, double height)
  {
    cols = (int) Math.ceil(width / 32.0);
    rows = (int) Math.ceil(height / 32.0);
    allBounds = new BoundsHabitHashSet();
    // Java cannot create an array of Set<BoundsHabit>, so the named subclass is used. Every cell
    // starts out null.
    grid = new BoundsHabitHashSet[rows][cols];
    outside = new BoundsHabitHashSet();
  }

  public void addBounds(BoundsHabit bounds)
  {
    allBounds.add(bounds);

    throw new UnsupportedOperationException();
  }

  public void removeBounds(BoundsHabit bounds)
  {
    allBounds.remove(bounds);

    throw new UnsupportedOperationException();
  }

  public Set<BoundsHabit> findBounds(Shape region)
  {
    throw new UnsupportedOperationException();
  }

  public <T extends BoundsHabit> Set<T> findBounds(Shape region, Class<T> type)
  {
    throw new UnsupportedOperationException();
  }

  public <T extends BoundsHabit> T findOneBounds(Shape region, Class<T> type)
  {
    throw new UnsupportedOperationException();
  }
}
