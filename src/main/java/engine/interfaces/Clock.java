package engine.interfaces;

/**
 * Paces the game loop and measures its frame rate.
 */
public interface Clock {

    int getCurrentFps();

    int getTargetFps();

    void nextFrame();

}
