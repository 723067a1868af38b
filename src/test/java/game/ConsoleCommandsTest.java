/*
 * Sends each console command (print, exit, music, level, blocks and serial) to a running game and
 * checks its effect along with the messages printed for a missing or unknown argument. Commands
 * take effect asynchronously, so the tests poll with RunningGame.await and read private state
 * through RunningGame.field. Static state that outlives a game, the block debug flag and
 * System.err, is put back in finally blocks so later tests start from the usual state.
 */
package game;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import engine.ChildGame;
import engine.RunningGame;

import game.scenes.FadeThroughBlackScene;
import game.scenes.LevelScene;
import game.scenes.MainMenuScene;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class ConsoleCommandsTest {

    @Test
    public void printJoinsItsArguments() throws Exception {
        try (RunningGame game = new RunningGame()) {
            game.command("print a \"b c\" 'd'");
            // Double- and single-quoted words arrive as single arguments with their quotes
            // removed; the echoed command line is prefixed with ">>> ".
            RunningGame.await(() -> game.output().contains(">>> print a \"b c\" 'd'\na b c d\n"));
        }
    }

    @Test
    public void exitEndsTheProgramWithStatusZero() throws Exception {
        // The output of the run ends with the reported exit status, which must be 0.
        assertTrue(ChildGame.run("exit").endsWith("exit status 0"));
    }

    @Test
    public void musicPlaysAndStops() throws Exception {
        try (RunningGame game = new RunningGame()) {
            Object music = game.engine.getLibrary().findMusic("Background Music");
            game.command("music play");
            RunningGame.await(() -> {
                // While playing, the music object's private sequencer field is non-null and
                // running; stopping sets it back to null.
                Object s = RunningGame.field(music, "sequencer");
                return s != null && ((javax.sound.midi.Sequencer) s).isRunning();
            });
            game.command("music stop");
            RunningGame.await(() -> RunningGame.field(music, "sequencer") == null);
            game.command("music");
            RunningGame.await(() -> game.output().contains("Please specify 'play' or 'stop'"));
            game.command("music loud");
            RunningGame.await(() -> game.output().contains("Unknown argument."));
        }
    }

    @Test
    public void levelFadesIntoANewLevel() throws Exception {
        try (RunningGame game = new RunningGame()) {
            game.awaitTop(MainMenuScene.class);
            game.command("level");
            // The level command first shows a FadeThroughBlackScene and then a LevelScene; a
            // second command replaces it with a different LevelScene instance.
            RunningGame.await(() -> game.top() instanceof FadeThroughBlackScene);
            LevelScene first = game.awaitTop(LevelScene.class);
            game.command("level");
            RunningGame.await(() -> game.top() instanceof LevelScene && game.top() != first);
        }
    }

    @Test
    public void blocksShowAndHide() throws Exception {
        try (RunningGame game = new RunningGame()) {
            game.command("blocks show");
            // The debug flag is a static field on LevelScene, so finally clears it after the game
            // is gone.
            RunningGame.await(() -> (Boolean) RunningGame.field(LevelScene.class, "debug"));
            game.command("blocks hide");
            RunningGame.await(() -> !(Boolean) RunningGame.field(LevelScene.class, "debug"));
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
        // test.dat in the working directory is deleted first, so the first "serial in" finds no
        // file and reports FileNotFoundException.
        File data = new File("test.dat");
        data.delete();
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        try (RunningGame game = new RunningGame()) {
            engine.interfaces.Library library = game.engine.getLibrary();
            game.command("serial");
            RunningGame.await(() -> game.output().contains("Unknown argument."));
            // System.err is redirected only around the failing read, so its error text can be
            // searched, and is then restored straight away.
            System.setErr(new PrintStream(errors, true));
            game.command("serial in");
            RunningGame.await(() -> errors.toString().contains("FileNotFoundException: test.dat"));
            System.setErr(err);
            assertNotEquals(library.findImage("Play Button"), library.findImage("Stop Button"));
            game.command("serial out");
            RunningGame.await(() -> data.length() > 0);
            game.command("serial in");
            // The two button images differ before the write and read and compare equal afterwards.
            RunningGame.await(() -> library.findImage("Play Button").equals(library.findImage("Stop Button")));
        } finally {
            System.setErr(err);
            data.delete();
        }
    }
}
