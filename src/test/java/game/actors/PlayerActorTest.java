/*
 * Adds a PlayerActor to a running level through a console command registered by the test, then
 * steers it with the arrow keys. It checks that blocks stop the actor and that its colour's red
 * channel is 128 while it overlaps a block and 0 otherwise.
 */
package game.actors;

import static org.junit.Assert.assertEquals;

import engine.RunningGame;
import engine.classes.Colour;
import engine.geometry.Polygon;
import engine.hierarchy.DefaultScene;
import engine.utility.Transform;

import game.habits.DynamicHabit;
import game.layers.DynamicLayer;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class PlayerActorTest {

    /**
     * Reads the private colour field; it is null until the actor first sets it, so the first wait
     * checks for null before calling this.
     */
    private static int red(PlayerActor player) throws Exception {
        return ((Colour) RunningGame.field(player, "colour")).getRed();
    }

    @Test
    public void arrowKeysMoveItBlocksStopItAndItIsRedOnlyInsideABlock() throws Exception {
        try (RunningGame game = new RunningGame()) {
            game.enterLevel();
            PlayerActor player = new PlayerActor();
            // From (32,576) to 16 pixels into the top of the left wall, which starts at y = 640.
            Transform.translate((Polygon) RunningGame.field(player, "bounds"), 0, 48);
            // The actor is added to the top scene's DynamicLayer by running a console command, so
            // the addition happens when the console handles it, like any other command.
            game.engine.getConsole().addCommand("player", args -> ((DefaultScene) game.engine.peekScene())
                    .findLayer(DynamicLayer.class).addActor(player));
            game.command("player");
            RunningGame.await(() -> RunningGame.field(player, "colour") != null && red(player) == 128);
            Polygon bounds = player.findHabit(DynamicHabit.class).getBounds();

            game.press(KeyEvent.VK_UP);
            // Moving up out of the wall drops red to 0 once the actor no longer overlaps a block.
            RunningGame.await(() -> bounds.getMinY() < 560 && red(player) == 0);
            game.release(KeyEvent.VK_UP);
            game.press(KeyEvent.VK_DOWN);
            // The wall stops it resting on its top, which only touches, so it stays green.
            RunningGame.await(() -> bounds.getMaxY() == 640);
            // The values are checked again after settle, so holding DOWN for longer neither pushes
            // the actor into the wall nor turns it red.
            RunningGame.settle();
            assertEquals(640, bounds.getMaxY(), 0);
            assertEquals(0, red(player));
            game.release(KeyEvent.VK_DOWN);
            game.press(KeyEvent.VK_RIGHT);
            // Moving right the actor passes x 128.
            RunningGame.await(() -> bounds.getMinX() > 128);
            game.release(KeyEvent.VK_RIGHT);
        }
    }
}
