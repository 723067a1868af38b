/*
 * Queries cover only the listed keys: isDown gives the current state, wasPressed and wasReleased
 * give edges, and getTyped gives typed text.
 */
package engine.interfaces;

/**
 * Keyboard state, taken once per step.
 */
public interface Keyboard {

    enum Key {
        VK_A, VK_BACK_QUOTE, VK_C, VK_D, VK_DOWN, VK_ENTER, VK_ESCAPE, VK_H, VK_LEFT, VK_O,
        VK_RIGHT, VK_S, VK_SHIFT, VK_UP, VK_W
    }

    boolean isDown(Key key);

    boolean wasPressed(Key key);

    boolean wasReleased(Key key);

    String getTyped();

}
