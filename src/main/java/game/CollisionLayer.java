package game;

import engine.geometry.Cell;
import engine.geometry.Shape;
import engine.utility.Raster;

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
  private final Raster raster = new Raster();

  /**
   * Partial cells round up: a width of 100 gives ceil(100 / 32) = 4 columns.
   */
  public CollisionLayer(double width, double height)
  {
    cols = (int) Math.ceil(width / Cell.WIDTH);
    rows = (int) Math.ceil(height / Cell.HEIGHT);
    allBounds = new BoundsHabitHashSet();
    // Java cannot create an array of Set<BoundsHabit>, so the named subclass is used. Every cell
    // starts out null.
    grid = new BoundsHabitHashSet[rows][cols];
    outside = new BoundsHabitHashSet();
  }

  /**
   * The set of a grid cell, made when first used, or outside for a cell past the grid.
   */
  private Set<BoundsHabit> cellSet(Cell cell)
  {
    int r = cell.getRow();
    int c = cell.getColumn();
    if (r < 0 || r >= rows || c < 0 || c >= cols)
      return outside;
    if (grid[r][c] == null)
      grid[r][c] = new BoundsHabitHashSet();
    return grid[r][c];
  }

  /**
   * The bounds' shape must be a Rectangle, the only shape Raster supports.
   */
  public void addBounds(BoundsHabit bounds)
  {
    allBounds.add(bounds);
    for (Cell cell : raster.getRaster(bounds.getBounds()))
      cellSet(cell).add(bounds);
  }

  /**
   * The bounds' shape must be the same as when they were added.
   */
  public void removeBounds(BoundsHabit bounds)
  {
    allBounds.remove(bounds);
    for (Cell cell : raster.getRaster(bounds.getBounds()))
      cellSet(cell).remove(bounds);
  }

  /**
   * Finds the bounds that share a cell with the region. The grid is the only test, so bounds
   * near the region, in one of its cells, count too.
   */
  public Set<BoundsHabit> findBounds(Shape region)
  {
    return findBounds(region, BoundsHabit.class);
  }

  public <T extends BoundsHabit> Set<T> findBounds(Shape region, Class<T> type)
  {
    Set<T> found = new HashSet<T>();
    for (Cell cell : raster.getRaster(region))
      for (BoundsHabit bounds : cellSet(cell))
        if (type.isInstance(bounds))
          found.add(type.cast(bounds));
    return found;
  }

  /**
   * Any one of the bounds found, or null if there are none.
   */
  public <T extends BoundsHabit> T findOneBounds(Shape region, Class<T> type)
  {
    Set<T> found = findBounds(region, type);
    return found.isEmpty() ? null : found.iterator().next();
  }
}
