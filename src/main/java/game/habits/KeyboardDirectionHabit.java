/*
 * Each axis keeps its direction in a field, so the direction holds between steps. A press sets it
 * at once. A release falls back to the opposite key if that key is still held, and otherwise to
 * zero. Both listener callbacks run every step, horizontal first, even when nothing has changed.
 */
package game.habits;

import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

/**
 * Reads four direction keys and reports the horizontal and vertical direction
 * (-1, 0 or 1) to the Listener every step.
 */
public final class KeyboardDirectionHabit extends DefaultHabit {

    public interface Listener {
        public void onHorizontalKey(int hdir);
        public void onVerticalKey(int vdir);
    }

    private Listener listener;
    private Keyboard.Key leftKey;
    private Keyboard.Key rightKey;
    private Keyboard.Key upKey;
    private Keyboard.Key downKey;
    private int hdir;
    private int vdir;

    public KeyboardDirectionHabit(Keyboard.Key leftKey, Keyboard.Key rightKey, Keyboard.Key upKey,
            Keyboard.Key downKey, Listener listener)
    {
        this.listener = listener;
        this.leftKey = leftKey;
        this.rightKey = rightKey;
        this.upKey = upKey;
        this.downKey = downKey;
    }

    @Override
    public String getName() {
        return "Keyboard Direction Habit";
    }

    @Override
    public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        // Right is checked after left, so if both are pressed in the same step, the direction
        // becomes 1. Likewise, down wins over up.
        if (keyboard.wasPressed(this.leftKey))
            this.hdir = -1;

        if (keyboard.wasPressed(this.rightKey))
            this.hdir = 1;

        // For example, hold right (1), then press left (-1), then release left: right is still
        // down, so the direction returns to 1 rather than stopping.
        if (keyboard.wasReleased(this.leftKey))
        {
            if (keyboard.isDown(this.rightKey))
                this.hdir = 1;
            else
                this.hdir = 0;
        }

        if (keyboard.wasReleased(this.rightKey))
        {
            if (keyboard.isDown(this.leftKey))
                this.hdir = -1;
            else
                this.hdir = 0;
        }

        // A key pressed and released in the same step sets the direction here, and the release
        // checks below reset it.
        if (keyboard.wasPressed(this.upKey))
            this.vdir = -1;

        if (keyboard.wasPressed(this.downKey))
            this.vdir = 1;

        if (keyboard.wasReleased(this.upKey))
        {
            if (keyboard.isDown(this.downKey))
                this.vdir = 1;
            else
                this.vdir = 0;
        }

        if (keyboard.wasReleased(this.downKey))
        {
            if (keyboard.isDown(this.upKey))
                this.vdir = -1;
            else
                this.vdir = 0;
        }

        this.listener.onHorizontalKey(this.hdir);
        this.listener.onVerticalKey(this.vdir);
    }
}
