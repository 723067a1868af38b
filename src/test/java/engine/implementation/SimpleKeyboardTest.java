/*
 * Feeds raw AWT key events to SimpleKeyboard and checks that nothing is visible until poll(). Each
 * poll reports keys pressed or released since the previous poll as edges, keeps held keys down,
 * and returns the characters typed in between, control characters such as backspace included.
 */
package engine.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engine.interfaces.Keyboard.Key;

import java.awt.Canvas;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class SimpleKeyboardTest {

    private final Canvas canvas = new Canvas();

    /**
     * Builds an event with zero timestamp and no modifiers from a throwaway canvas; the typed
     * events below pass VK_UNDEFINED as the key code, as AWT does for KEY_TYPED.
     */
    private KeyEvent event(int id, int code, char c) {
        return new KeyEvent(canvas, id, 0, 0, code, c);
    }

    @Test
    public void pollTakesTheEdgesAndTypingSinceTheLastPoll() {
        SimpleKeyboard keyboard = new SimpleKeyboard();
        keyboard.keyPressed(event(KeyEvent.KEY_PRESSED, KeyEvent.VK_A, 'a'));
        keyboard.keyTyped(event(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'a'));
        keyboard.keyTyped(event(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '\b'));
        assertFalse(keyboard.isDown(Key.VK_A));
        keyboard.poll();
        assertTrue(keyboard.wasPressed(Key.VK_A) && keyboard.isDown(Key.VK_A));
        assertEquals("a\b", keyboard.getTyped());

        // A second press while the key is still held is not a new edge, and the earlier typing was
        // cleared by the last poll.
        keyboard.keyPressed(event(KeyEvent.KEY_PRESSED, KeyEvent.VK_A, 'a'));
        keyboard.poll();
        assertFalse(keyboard.wasPressed(Key.VK_A));
        assertTrue(keyboard.isDown(Key.VK_A));
        assertEquals("", keyboard.getTyped());

        // A press and release of W inside one poll interval still reports both edges, so a quick
        // tap between polls is not lost.
        keyboard.keyReleased(event(KeyEvent.KEY_RELEASED, KeyEvent.VK_A, 'a'));
        keyboard.keyPressed(event(KeyEvent.KEY_PRESSED, KeyEvent.VK_W, 'w'));
        keyboard.keyReleased(event(KeyEvent.KEY_RELEASED, KeyEvent.VK_W, 'w'));
        keyboard.poll();
        assertTrue(keyboard.wasReleased(Key.VK_A) && !keyboard.isDown(Key.VK_A));
        assertTrue(keyboard.wasPressed(Key.VK_W) && keyboard.wasReleased(Key.VK_W));
    }
}
