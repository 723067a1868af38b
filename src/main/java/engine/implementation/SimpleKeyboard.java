/*
 * Keeps two sets of state: held, pressing, releasing and typing are written by the listener
 * methods, while down, pressed, released and typed are snapshots that poll() copies out and the
 * queries read. Every method is synchronized on this object, so a poll sees a whole batch of
 * events and never half of one. Key codes with no Key constant are ignored for presses and
 * releases, but every typed character is kept.
 */
package engine.implementation;

import engine.interfaces.Keyboard;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collects key events on the AWT event thread; poll() turns what came since the last poll into
 * the state that the queries read.
 */
public final class SimpleKeyboard implements Keyboard, KeyListener {

    /**
     * Each Key is named after its KeyEvent constant.
     */
    private static final Map<Integer, Key> KEYS = new HashMap<Integer, Key>();

    static {
        // Reflection reads the static int field of KeyEvent that has the same name as each
        // constant, so VK_ENTER maps the KeyEvent.VK_ENTER code; a name with no such field fails
        // class initialisation.
        for (Key key : Key.values()) {
            try {
                KEYS.put(KeyEvent.class.getField(key.name()).getInt(null), key);
            } catch (ReflectiveOperationException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    private final Set<Key> held = EnumSet.noneOf(Key.class);
    private final Set<Key> pressing = EnumSet.noneOf(Key.class);
    private final Set<Key> releasing = EnumSet.noneOf(Key.class);
    private final StringBuilder typing = new StringBuilder();

    private Set<Key> down = EnumSet.noneOf(Key.class);
    private Set<Key> pressed = EnumSet.noneOf(Key.class);
    private Set<Key> released = EnumSet.noneOf(Key.class);
    private String typed = "";

    public synchronized void poll() {
        down = EnumSet.copyOf(held);
        pressed = EnumSet.copyOf(pressing);
        released = EnumSet.copyOf(releasing);
        typed = typing.toString();
        // Edges and typed text are cleared after each poll so they show up in exactly one
        // snapshot; held is not cleared, since a key stays down until it is released.
        pressing.clear();
        releasing.clear();
        typing.setLength(0);
    }

    public synchronized boolean isDown(Key key) {
        return down.contains(key);
    }

    public synchronized boolean wasPressed(Key key) {
        return pressed.contains(key);
    }

    public synchronized boolean wasReleased(Key key) {
        return released.contains(key);
    }

    public synchronized String getTyped() {
        return typed;
    }

    public synchronized void keyPressed(KeyEvent e) {
        Key key = KEYS.get(e.getKeyCode());
        // A held key repeats its press; only the first one is an edge.
        if (key != null && held.add(key)) {
            pressing.add(key);
        }
    }

    public synchronized void keyReleased(KeyEvent e) {
        Key key = KEYS.get(e.getKeyCode());
        // Only a key that was held produces a release edge, so a release with no matching press is
        // dropped.
        if (key != null && held.remove(key)) {
            releasing.add(key);
        }
    }

    public synchronized void keyTyped(KeyEvent e) {
        typing.append(e.getKeyChar());
    }

}
