package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import engine.RunningGame;

import game.scenes.LevelScene;
import game.scenes.MainMenuScene;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class ScreensTest {

    @Test
    public void startShowsTheMainMenu() throws Exception {
        try (RunningGame game = new RunningGame()) {
            game.awaitTop(MainMenuScene.class);
            assertTrue(game.output().contains("+++ Main Menu Scene pushed onto Engine"));
        }
    }

    @Test
    public void levelButtonFadesIntoALevel() throws Exception {
        try (RunningGame game = new RunningGame()) {
            game.awaitTop(MainMenuScene.class);
            game.mouse(MouseEvent.MOUSE_MOVED, 100, 90);
            game.mouse(MouseEvent.MOUSE_PRESSED, 100, 90);
            game.mouse(MouseEvent.MOUSE_RELEASED, 100, 90);
            game.awaitTop(LevelScene.class);
            game.key(KeyEvent.VK_ESCAPE);
            game.awaitTop(MainMenuScene.class);
        }
    }
}
