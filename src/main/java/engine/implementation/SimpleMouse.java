/*
 * Tracks the pointer position and the left button only. The listener methods update the held and
 * releasing sets and the last event position, and poll() copies them into the snapshot fields that
 * the getters read; all of this is synchronized on this object. Every press, release, move or drag
 * updates the position, so a snapshot holds the latest position seen before the poll.
 */
package engine.implementation;

import engine.interfaces.Mouse;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EnumSet;
import java.util.Set;

/**
 * Collects mouse events on the AWT event thread; poll() turns what came since the last poll into
 * the state that the queries read.
 */
public final class SimpleMouse implements Mouse, MouseListener, MouseMotionListener {

    private final Set<Button> held = EnumSet.noneOf(Button.class);
    private final Set<Button> releasing = EnumSet.noneOf(Button.class);
    private int movedX;
    private int movedY;

    private Set<Button> down = EnumSet.noneOf(Button.class);
    private Set<Button> released = EnumSet.noneOf(Button.class);
    private int x;
    private int y;

    public synchronized void poll() {
        down = EnumSet.copyOf(held);
        released = EnumSet.copyOf(releasing);
        // Only the release edge is cleared on each poll; held stays until the button is released,
        // and movedX and movedY keep the last position.
        releasing.clear();
        x = movedX;
        y = movedY;
    }

    public synchronized int getX() {
        return x;
    }

    public synchronized int getY() {
        return y;
    }

    public synchronized boolean isDown(Button button) {
        return down.contains(button);
    }

    public synchronized boolean wasReleased(Button button) {
        return released.contains(button);
    }

    public synchronized void mousePressed(MouseEvent e) {
        moved(e);
        if (e.getButton() == MouseEvent.BUTTON1) {
            held.add(Button.MB_LEFT);
        }
    }

    public synchronized void mouseReleased(MouseEvent e) {
        moved(e);
        // A release counts only if the left button was held, so a stray release yields no edge.
        if (e.getButton() == MouseEvent.BUTTON1 && held.remove(Button.MB_LEFT)) {
            releasing.add(Button.MB_LEFT);
        }
    }

    public synchronized void mouseMoved(MouseEvent e) {
        moved(e);
    }

    public synchronized void mouseDragged(MouseEvent e) {
        moved(e);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    private void moved(MouseEvent e) {
        movedX = e.getX();
        movedY = e.getY();
    }

}
