package engine.interfaces;

/**
 * Mouse state in canvas pixels, taken once per step.
 */
public interface Mouse {

    enum Button {
        MB_LEFT
    }

    int getX();

    int getY();

    boolean isDown(Button button);

    boolean wasReleased(Button button);

}
