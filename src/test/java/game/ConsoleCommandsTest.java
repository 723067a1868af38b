package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import engine.RunningGame;
import engine.implementation.SimpleMusic;

import game.scenes.FadeThroughBlackScene;
import game.scenes.LevelScene;
import game.scenes.MainMenuScene;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConsoleCommandsTest {

    private static Object field(Class<?> type, Object object, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** Starts the game with the key focus on its canvas, which the frame now and then keeps. */
    public static RunningGame start() throws Exception {
        RunningGame game = new RunningGame();
        Component canvas = game.engine.getComponent(0);
        RunningGame.await(() -> {
            canvas.requestFocus();
            return canvas.isFocusOwner();
        });
        return game;
    }

    /** The child JVM of the exit test: fails with 3 if exit does not end it. */
    public static void main(String[] args) throws Exception {
        start().command("exit");
        Thread.sleep(20000);
        System.exit(3);
    }

    @Test
    public void printJoinsItsArguments() throws Exception {
        try (RunningGame game = start()) {
            game.command("print a \"b c\" 'd'");
            RunningGame.await(() -> game.output().contains(">>> print a \"b c\" 'd'\na b c d\n"));
        }
    }

    @Test
    public void exitEndsTheProgramWithStatusZero() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), ConsoleCommandsTest.class.getName())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
            assertEquals(0, p.exitValue());
        } finally {
            p.destroyForcibly();
        }
    }

    @Test
    public void musicPlaysAndStops() throws Exception {
        try (RunningGame game = start()) {
            Object music = game.engine.getLibrary().findMusic("Background Music");
            game.command("music play");
            RunningGame.await(() -> {
                Object s = field(SimpleMusic.class, music, "sequencer");
                return s != null && ((javax.sound.midi.Sequencer) s).isRunning();
            });
            game.command("music stop");
            RunningGame.await(() -> field(SimpleMusic.class, music, "sequencer") == null);
            game.command("music");
            RunningGame.await(() -> game.output().contains("Please specify 'play' or 'stop'"));
            game.command("music loud");
            RunningGame.await(() -> game.output().contains("Unknown argument."));
        }
    }

    @Test
    public void levelFadesIntoANewLevel() throws Exception {
        try (RunningGame game = start()) {
            game.awaitTop(MainMenuScene.class);
            game.command("level");
            RunningGame.await(() -> game.top() instanceof FadeThroughBlackScene);
            LevelScene first = game.awaitTop(LevelScene.class);
            game.command("level");
            RunningGame.await(() -> game.top() instanceof LevelScene && game.top() != first);
        }
    }

    @Test
    public void blocksShowAndHide() throws Exception {
        try (RunningGame game = start()) {
            game.command("blocks show");
            RunningGame.await(() -> (Boolean) field(LevelScene.class, null, "debug"));
            game.command("blocks hide");
            RunningGame.await(() -> !(Boolean) field(LevelScene.class, null, "debug"));
            game.command("blocks");
            RunningGame.await(() -> game.output().contains("Please specify 'show' or 'hide'"));
            game.command("blocks all");
            RunningGame.await(() -> game.output().contains("Unknown argument."));
        } finally {
            LevelScene.showBlocks(false);
        }
    }

    @Test
    public void serialWritesAndReadsTheButtonImage() throws Exception {
        File data = new File("test.dat");
        data.delete();
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        try (RunningGame game = start()) {
            engine.interfaces.Library library = game.engine.getLibrary();
            game.command("serial");
            RunningGame.await(() -> game.output().contains("Unknown argument."));
            System.setErr(new PrintStream(errors, true));
            game.command("serial in");
            RunningGame.await(() -> errors.toString().contains("FileNotFoundException: test.dat"));
            System.setErr(err);
            assertNotEquals(library.findImage("Play Button"), library.findImage("Stop Button"));
            game.command("serial out");
            RunningGame.await(() -> data.length() > 0);
            game.command("serial in");
            RunningGame.await(() -> library.findImage("Play Button").equals(library.findImage("Stop Button")));
        } finally {
            System.setErr(err);
            data.delete();
        }
    }
}
