/*
 * Exercises the PhysicsAnj mode, first directly on a hand-built block grid and then in a running
 * game where the console switches modes while the main character walks. Physics keeps its mode in
 * static state, so each test sets PhysicsDan again in a finally block and leaves later tests on
 * that mode.
 */
package engine.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engine.RunningGame;
import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Vector;

import game.actors.MainCharacterActor;
import game.habits.DynamicHabit;
import game.scenes.LevelScene;
import game.terrain.Block;
import game.terrain.BlockID;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class PhysicsAnjTest {

    /**
     * True when a one-pixel strip just below the polygon's bottom edge, as wide as the polygon,
     * overlaps a block, meaning it rests on something.
     */
    private static boolean onGround(Block[][] blocks, Polygon p) {
        return Physics.intersects(blocks,
                new Rectangle(p.getMinX(), p.getMaxY(), p.getMaxX() - p.getMinX(), 1).toPolygon());
    }

    /** Ground from row 5, a ramp up at column 5 onto row 4, a wall from column 9. */
    @Test
    public void boxLandsWalksUpTheRampAndStopsAtTheWall() {
        Block[][] blocks = new Block[7][11];
        // Rows 5 and 6 and columns 9 and 10 are SOLID, row 4 is SOLID from column 6 with HALF_A at
        // column 5, and every other cell is EMPTY.
        for (int r = 0; r < 7; r++)
            for (int c = 0; c < 11; c++)
                blocks[r][c] = new Block(r > 4 || c > 8 || r == 4 && c > 5 ? BlockID.SOLID
                        : r == 4 && c == 5 ? BlockID.HALF_A : BlockID.EMPTY, r, c);
        Physics.setPhysicsMode(new PhysicsAnj());
        try {
            // Left edge at x 8, top at y 60, 24 wide and 48 tall.
            Polygon box = new Rectangle(8, 60, 24, 48).toPolygon();
            Vector velocity = new Vector();
            for (int step = 0; step < 200; step++) {
                // For the first 60 steps the box only falls and settles at x 8; after that it is
                // pushed right 3 pixels per step.
                velocity.setX(step < 60 ? 0 : 3);
                // Gravity adds 0.125 to the vertical velocity each step; the step-59 check shows
                // that move zeroes it once the box lands.
                velocity.setY(velocity.getY() + 0.125);
                Physics.move(blocks, box, velocity);
                assertFalse(Physics.intersects(blocks, box));
                if (step == 59)
                    assertTrue(box.getMinX() == 8 && onGround(blocks, box) && velocity.getY() == 0);
            }
            // 287 and 127 sit just below 288 and 128, the wall's left edge and the top of row 4
            // with 32-pixel cells, so the box reached the wall while standing on row 4.
            assertTrue(box.getMaxX() > 287 && box.getMaxY() > 127 && onGround(blocks, box));
        } finally {
            Physics.setPhysicsMode(new PhysicsDan());
        }
    }

    @Test
    public void physSwitchesModeAndCharacterStillStands() throws Exception {
        try (RunningGame game = new RunningGame()) {
            LevelScene level = game.enterLevel();
            DynamicHabit body = RunningGame.habit(level, MainCharacterActor.class, DynamicHabit.class);
            // The command takes effect asynchronously, so the test waits for the mode to change
            // instead of checking at once.
            game.command("phys anj");
            RunningGame.await(() -> Physics.physicsMode instanceof PhysicsAnj);
            game.press(KeyEvent.VK_D);
            RunningGame.await(() -> body.getBounds().getMinX() > 160 && body.onGround());
            game.release(KeyEvent.VK_D);
            game.press(KeyEvent.VK_A);
            RunningGame.await(() -> body.getBounds().getMinX() < 64.5);
            // A is held for another half second at the left limit, to show that pushing against
            // the wall neither lets the body overlap blocks nor lifts it off the ground.
            Thread.sleep(500);
            assertFalse(Physics.intersects(level.getBlocks(), body.getBounds()));
            assertTrue(body.getBounds().getMinX() < 64.5 && body.onGround());
            game.release(KeyEvent.VK_A);
            // A missing or unknown argument prints a message and leaves the mode at PhysicsAnj, as
            // the check after "phys fast" confirms.
            game.command("phys");
            RunningGame.await(() -> game.output().contains("Please specify 'dan' or 'anj'"));
            game.command("phys fast");
            RunningGame.await(() -> game.output().contains("Unknown argument."));
            assertTrue(Physics.physicsMode instanceof PhysicsAnj);
            game.command("phys dan");
            RunningGame.await(() -> Physics.physicsMode instanceof PhysicsDan);
        } finally {
            Physics.setPhysicsMode(new PhysicsDan());
        }
    }
}
