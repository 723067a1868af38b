/*
 * Checks Physics with no mode set in the test; the other tests set it back to PhysicsDan after
 * changing it. Polygon overlap excludes shared edges, a falling box comes to rest on the ground, a
 * box driven into a wall stops there with its horizontal velocity zeroed while still sliding down,
 * and a grid whose last row is the ground still stops a falling box.
 */
package engine.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Vector;

import game.terrain.Block;
import game.terrain.BlockID;

import java.util.Arrays;

import org.junit.Test;

public class PhysicsDanTest {

    /** 8x8 cells: SOLID ground in row 6 and a SOLID wall in column 5. */
    static Block[][] room() {
        // With 32-pixel cells, the top of the ground is at y 192 and the wall's left edge is at x
        // 160.
        Block[][] blocks = new Block[8][8];
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                blocks[r][c] = new Block(r == 6 || c == 5 ? BlockID.SOLID : BlockID.EMPTY, r, c);
            }
        }
        return blocks;
    }

    @Test
    public void intersectsOnlyOverlaps() {
        // The cell spans 32 to 64 on both axes; the second and third rectangles start exactly on
        // its right and bottom edges, so touching alone does not count.
        Polygon cell = new Rectangle(32, 32, 32, 32).toPolygon();
        assertTrue(Physics.intersects(cell, new Rectangle(60, 60, 10, 10).toPolygon()));
        assertFalse(Physics.intersects(cell, new Rectangle(64, 32, 10, 10).toPolygon()));
        assertFalse(Physics.intersects(cell, new Rectangle(40, 64, 10, 10).toPolygon()));
    }

    @Test
    public void moveLandsOnTheGroundAndSlidesDownTheWall() {
        Block[][] blocks = room();
        // Its bottom starts at 116; 30 steps of 5 would carry it 150 pixels past that, so ending
        // at exactly 192 means the ground stopped it.
        Polygon box = new Rectangle(40, 100, 16, 16).toPolygon();
        for (int i = 0; i < 30; i++) {
            Physics.move(blocks, box, new Vector(0, 5));
            assertFalse(Physics.intersects(blocks, box));
        }
        assertEquals(192, box.getMaxY(), 1e-6);

        box = new Rectangle(100, 40, 16, 16).toPolygon();
        // One velocity object is reused so that zeroing of x by move can be checked; 20 steps of 5
        // from x 100 would pass the wall at 160, and y gaining 2 a step keeps it falling past 60.
        Vector velocity = new Vector(5, 2);
        for (int i = 0; i < 20; i++) {
            Physics.move(blocks, box, velocity);
            assertFalse(Physics.intersects(blocks, box));
        }
        assertEquals(160, box.getMaxX(), 1e-6);
        assertEquals(0, velocity.getX(), 1e-6);
        assertTrue(box.getMinY() > 60);
    }

    @Test
    public void moveStopsOnGroundInTheLastRow() {
        // copyOf keeps rows 0 to 6, so the ground row is now the last row of the grid.
        Block[][] blocks = Arrays.copyOf(room(), 7);
        Polygon box = new Rectangle(40, 100, 16, 16).toPolygon();
        for (int i = 0; i < 30; i++) {
            Physics.move(blocks, box, new Vector(0, 5));
        }
        assertEquals(192, box.getMaxY(), 1e-6);
        // The overlap at y 190 shows that row 6 is still solid in the shortened grid, so the stop
        // at 192 comes from the ground itself.
        assertTrue(Physics.intersects(blocks, new Rectangle(40, 190, 16, 16).toPolygon()));
    }
}
