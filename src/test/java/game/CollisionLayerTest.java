/*
 * Checks CollisionLayer lookups over a 128x128 area. Bounds are found when they share a grid cell
 * with the query region, can be filtered by habit class, and are no longer found after removal.
 * Bounds placed outside the area are found only by a region that itself reaches outside it.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import engine.geometry.Rectangle;

import game.habits.BoundsHabit;
import game.habits.DynamicHabit;

import java.util.Set;

import org.junit.Test;

public class CollisionLayerTest {

    private final CollisionLayer layer = new CollisionLayer(128, 128);
    private final BoundsHabit a = new BoundsHabit(new Rectangle(0, 0, 32, 32));
    /**
     * b lies wholly inside the cell spanning 32 to 64, away from a, which ends at 32.
     */
    private final BoundsHabit b = new BoundsHabit(new Rectangle(40, 40, 10, 10));

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void findsBoundsSharingACellWithTheRegionUntilRemoved() {
        layer.addBounds(a);
        layer.addBounds(b);
        assertEquals(Set.of(a, b), layer.findBounds(new Rectangle(0, 0, 64, 64)));
        // a ends on the border of cell (1,1), so it is not in it.
        assertEquals(Set.of(b), layer.findBounds(new Rectangle(32, 32, 32, 32), BoundsHabit.class));
        assertSame(a, layer.findOneBounds(new Rectangle(10, 10, 1, 1), BoundsHabit.class));
        // The right half of the area holds neither bounds, so the set is empty and findOneBounds
        // returns null.
        assertTrue(layer.findBounds(new Rectangle(64, 0, 64, 128)).isEmpty());
        assertNull(layer.findOneBounds(new Rectangle(64, 0, 64, 128), BoundsHabit.class));
        // BoundsHabit is final, so only an unchecked class can name a type that matches nothing.
        Class other = DynamicHabit.class;
        assertTrue(layer.findBounds(new Rectangle(0, 0, 64, 64), other).isEmpty());
        layer.removeBounds(a);
        assertEquals(Set.of(b), layer.findBounds(new Rectangle(0, 0, 64, 64)));
    }

    @Test
    public void findsBoundsOutsideTheGridFromARegionReachingOutside() {
        BoundsHabit far = new BoundsHabit(new Rectangle(500, -300, 10, 10));
        layer.addBounds(a);
        layer.addBounds(far);
        // A region exactly covering the area misses far, but one a single pixel wider reaches
        // outside and finds it, even though far at (500, -300) is nowhere near that region.
        assertEquals(Set.of(a), layer.findBounds(new Rectangle(0, 0, 128, 128)));
        assertEquals(Set.of(a, far), layer.findBounds(new Rectangle(0, 0, 129, 32)));
    }
}
