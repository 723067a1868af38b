/*
 * Runs the game's screens end to end. It starts at the main menu, checks the window size,
 * frame-rate overlay and teardown, uses the menu's buttons and key shortcuts, and covers the
 * options, console and level scenes, with the main character and the soldier moving in the level.
 * Most tests drive a live RunningGame with synthetic mouse and key input and poll with await,
 * since the game advances on its own; private fields are only read through RunningGame.field.
 * habit() finds a given habit on the level's actor of a given class. The last test drives a
 * ConsoleScene directly, without a game.
 */
package game;

import static engine.RunningGame.habit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import engine.ChildGame;
import engine.Engine;
import engine.RunningGame;
import engine.geometry.Polygon;
import engine.hierarchy.DefaultScene;
import engine.hierarchy.Scene;
import engine.implementation.SimpleKeyboard;
import engine.utility.Physics;

import game.actors.LevelButtonActor;
import game.actors.MainCharacterActor;
import game.actors.SoldierActor;
import game.habits.AnimationHabit;
import game.habits.ButtonHabit;
import game.habits.DynamicHabit;
import game.habits.PlatformCharacterAnimationHabit;
import game.habits.PlatformCharacterStateHabit;
import game.habits.PlatformCharacterStateHabit.FacingDirection;
import game.habits.PlatformCharacterStateHabit.HorizontalState;
import game.habits.PlatformCharacterStateHabit.VerticalState;
import game.layers.MainMenuGuiLayer;
import game.layers.OptionsGuiLayer;
import game.scenes.ConsoleScene;
import game.scenes.DebugOverlay;
import game.scenes.LevelScene;
import game.scenes.MainMenuScene;
import game.scenes.OptionsScene;
import game.scenes.SplashScene;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class ScreensTest {

    @Test
    public void startShowsTheMainMenuAndTheFrameRates() throws Exception {
        try (RunningGame game = new RunningGame()) {
            game.awaitTop(MainMenuScene.class);
            assertTrue(game.output().contains("+++ Main Menu Scene pushed onto Engine"));
            // The first component of the engine takes exactly Engine.WIDTH by Engine.HEIGHT.
            assertEquals(Engine.WIDTH, game.engine.getComponent(0).getWidth());
            assertEquals(Engine.HEIGHT, game.engine.getComponent(0).getHeight());
            @SuppressWarnings("unchecked")
            List<Scene> overlays = (List<Scene>) RunningGame.field(game.engine, "overlays");
            // The first overlay is a DebugOverlay, and both its measured and target frame rates
            // become positive once frames run.
            DebugOverlay overlay = (DebugOverlay) overlays.get(0);
            RunningGame.await(() -> (int) RunningGame.field(overlay, "currentFps") > 0
                    && (int) RunningGame.field(overlay, "targetFps") > 0);
        }
    }

    @Test
    public void closingTheWindowTearsDownAndExits() throws Exception {
        // The output ends with exit status 0 after the overlay is removed and the menu scene is
        // popped.
        String output = ChildGame.run();
        assertTrue(output.contains("--- Debug Overlay removed from Engine"));
        assertTrue(output.contains("--- Main Menu Scene popped off Engine"));
        assertTrue(output.endsWith("exit status 0"));
    }

    @Test
    public void levelButtonHighlightsAndFadesIntoALevel() throws Exception {
        try (RunningGame game = new RunningGame()) {
            ButtonHabit button = ((DefaultScene) game.awaitTop(MainMenuScene.class)).findLayer(MainMenuGuiLayer.class)
                    .findActor(LevelButtonActor.class).findHabit(ButtonHabit.class);
            // Point (100, 90) lies over the level button: hovering sets its frame to 1, pressing
            // sets it to 2, and releasing starts the level.
            game.mouse(MouseEvent.MOUSE_MOVED, 100, 90);
            RunningGame.await(() -> RunningGame.field(button, "frame").equals(1));
            game.mouse(MouseEvent.MOUSE_PRESSED, 100, 90);
            RunningGame.await(() -> RunningGame.field(button, "frame").equals(2));
            game.mouse(MouseEvent.MOUSE_RELEASED, 100, 90);
            LevelScene level = game.awaitTop(LevelScene.class);
            // Both the main character and the soldier come to rest with their bottoms at y 960.
            RunningGame.await(() -> habit(level, MainCharacterActor.class, DynamicHabit.class).getBounds().getMaxY() == 960
                    && habit(level, SoldierActor.class, DynamicHabit.class).getBounds().getMaxY() == 960);
        }
    }

    @Test
    public void mainCharacterRunsWalksJumpsAndClimbsTheRamp() throws Exception {
        try (RunningGame game = new RunningGame()) {
            LevelScene level = game.enterLevel();
            Polygon body = habit(level, MainCharacterActor.class, DynamicHabit.class).getBounds();
            PlatformCharacterStateHabit state = habit(level, MainCharacterActor.class, PlatformCharacterStateHabit.class);
            AnimationHabit animation = habit(level, MainCharacterActor.class, AnimationHabit.class);
            Map<?, ?> animations = (Map<?, ?>) RunningGame.field(
                    habit(level, MainCharacterActor.class, PlatformCharacterAnimationHabit.class), "animations");

            // Holding Shift with A gives WALK with the left-walking animation, and the character
            // stops with its left edge at exactly 64.
            game.press(KeyEvent.VK_SHIFT);
            game.press(KeyEvent.VK_A);
            RunningGame.await(() -> state.getHorizontalState() == HorizontalState.WALK
                    && RunningGame.field(animation, "animation") == animations.get("-walk-left"));
            RunningGame.await(() -> Math.abs(body.getMinX() - 64) < 1e-6);
            game.release(KeyEvent.VK_A);
            game.release(KeyEvent.VK_SHIFT);

            // Holding W gives JUMP and lifts the bottom above 950; after release the character
            // lands at 960 again.
            game.press(KeyEvent.VK_W);
            RunningGame.await(() -> state.getVerticalState() == VerticalState.JUMP && body.getMaxY() < 950);
            game.release(KeyEvent.VK_W);
            RunningGame.await(() -> body.getMaxY() == 960);

            // D alone gives RUN; passing x 1000 with the bottom above 960 and no overlap shows the
            // ramp was climbed, and a non-zero viewX shows the view scrolled.
            game.press(KeyEvent.VK_D);
            RunningGame.await(() -> state.getHorizontalState() == HorizontalState.RUN);
            RunningGame.await(() -> body.getMinX() > 1000 && body.getMaxY() < 960
                    && !Physics.intersects(level.getBlocks(), body) && !RunningGame.field(level, "viewX").equals(0));
            game.release(KeyEvent.VK_D);
        }
    }

    @Test
    public void mainCharacterIsDrawnUnderATurkishLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // The Turkish locale has different case rules for the letter i, and the standing animation
        // must still be found under it; the default locale is put back in finally.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try (RunningGame game = new RunningGame()) {
            LevelScene level = game.enterLevel();
            AnimationHabit animation = habit(level, MainCharacterActor.class, AnimationHabit.class);
            Map<?, ?> animations = (Map<?, ?>) RunningGame.field(
                    habit(level, MainCharacterActor.class, PlatformCharacterAnimationHabit.class), "animations");
            RunningGame.await(() -> RunningGame.field(animation, "animation") == animations.get("-stand-right"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void soldierPatrolsByItself() throws Exception {
        try (RunningGame game = new RunningGame()) {
            LevelScene level = game.enterLevel();
            Polygon body = habit(level, SoldierActor.class, DynamicHabit.class).getBounds();
            PlatformCharacterStateHabit state = habit(level, SoldierActor.class, PlatformCharacterStateHabit.class);
            // With no input the soldier walks away from x 388, stops, faces left and lands without
            // overlapping blocks.
            RunningGame.await(() -> state.getHorizontalState() == HorizontalState.WALK);
            RunningGame.await(() -> body.getMinX() != 388);
            RunningGame.await(() -> state.getHorizontalState() != HorizontalState.WALK);
            RunningGame.await(() -> state.getFacingDirection() == FacingDirection.LEFT);
            RunningGame.await(() -> state.getVerticalState() == VerticalState.LAND
                    && !Physics.intersects(level.getBlocks(), body));
        }
    }

    @Test
    public void escapeLeavesTheLevel() throws Exception {
        try (RunningGame game = new RunningGame()) {
            LevelScene level = game.enterLevel();
            game.key(KeyEvent.VK_ESCAPE);
            // Escape leaves the level for a MainMenuScene that is not the level scene.
            assertNotEquals(level, game.awaitTop(MainMenuScene.class));
        }
    }

    @Test
    public void shortcutsOpenCreditsHelpAndOptions() throws Exception {
        try (RunningGame game = new RunningGame()) {
            Scene menu = game.awaitTop(MainMenuScene.class);
            // C and H open SplashScenes named Credits and Help, Escape returns to the same menu
            // instance, and O opens the options.
            game.key(KeyEvent.VK_C);
            assertEquals("Credits", RunningGame.field(game.awaitTop(SplashScene.class), "imageName"));
            game.key(KeyEvent.VK_ESCAPE);
            assertSame(menu, game.awaitTop(MainMenuScene.class));
            game.key(KeyEvent.VK_H);
            assertEquals("Help", RunningGame.field(game.awaitTop(SplashScene.class), "imageName"));
            game.key(KeyEvent.VK_ESCAPE);
            game.awaitTop(MainMenuScene.class);
            game.key(KeyEvent.VK_O);
            game.awaitTop(OptionsScene.class);
        }
    }

    @Test
    public void optionsButtonsPlayAndStopTheMusic() throws Exception {
        try (RunningGame game = new RunningGame()) {
            game.awaitTop(MainMenuScene.class);
            game.key(KeyEvent.VK_O);
            OptionsScene options = game.awaitTop(OptionsScene.class);
            // The test waits for both buttons in the options GUI layer before clicking; (100, 90)
            // plays the music and (100, 220) stops it.
            RunningGame.await(() -> options.findLayer(OptionsGuiLayer.class).getActors().size() == 2);
            Object music = game.engine.getLibrary().findMusic("Background Music");
            game.click(100, 90);
            RunningGame.await(() -> ((javax.sound.midi.Sequencer) RunningGame.field(music, "sequencer")).isRunning());
            game.click(100, 220);
            RunningGame.await(() -> RunningGame.field(music, "sequencer") == null);
            game.key(KeyEvent.VK_ESCAPE);
            game.awaitTop(MainMenuScene.class);
        }
    }

    @Test
    public void consoleEditsRunsAndCloses() throws Exception {
        try (RunningGame game = new RunningGame()) {
            Scene menu = game.awaitTop(MainMenuScene.class);
            // The first backquote opens the console and the second is typed into it, so after "ab"
            // and a backspace the text is "`a". Escape closes the console without running it, so
            // no ">>> `a" line appears.
            game.key(KeyEvent.VK_BACK_QUOTE, '`');
            ConsoleScene console = game.awaitTop(ConsoleScene.class);
            game.key(KeyEvent.VK_BACK_QUOTE, '`');
            game.type("ab");
            game.key(KeyEvent.VK_BACK_SPACE, '\b');
            RunningGame.await(() -> game.top() == console && RunningGame.field(console, "text").equals("`a"));
            game.key(KeyEvent.VK_ESCAPE, '\u001b');
            assertSame(menu, game.awaitTop(MainMenuScene.class));
            assertFalse(game.output().contains(">>> `a"));

            // An unknown word and an empty command each print "Unknown command!"; splitting with
            // limit -1 keeps trailing empty pieces, so pieces minus one is the number of times it
            // was printed.
            game.command("nothing");
            game.command("");
            RunningGame.await(() -> game.output().split("Unknown command!", -1).length - 1 == 2);
        }
    }

    @Test
    public void consoleRemovesEachBackspaceTypedInOneFrame() throws Exception {
        // No game runs here. Four backspaces on "abc" delete all three characters, the fourth
        // having nothing left to remove, and then d is appended. onBeforeMove reads the typing
        // from the polled keyboard, and its other two arguments are null.
        ConsoleScene console = new ConsoleScene();
        Field text = ConsoleScene.class.getDeclaredField("text");
        text.setAccessible(true);
        text.set(console, "abc");
        SimpleKeyboard keyboard = new SimpleKeyboard();
        for (char c : "\b\b\b\bd".toCharArray()) {
            keyboard.keyTyped(new KeyEvent(new Canvas(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
        }
        keyboard.poll();
        console.onBeforeMove(keyboard, null, null);
        assertEquals("d", text.get(console));
    }
}
