package engine.implementation;

import engine.interfaces.Clock;

/**
 * Paces the loop to TARGET_FPS frames a second and counts the frames shown in each second.
 */
public final class SimpleClock implements Clock {

    private static final int TARGET_FPS = 60;
    private static final long SECOND_NANOS = 1000000000L;
    private static final long FRAME_NANOS = SECOND_NANOS / TARGET_FPS;

    private long nextFrame = System.nanoTime() + FRAME_NANOS;
    private long secondStart = System.nanoTime();
    private int frames = 0;
    private int currentFps = 0;

    public int getCurrentFps() {
        return currentFps;
    }

    public int getTargetFps() {
        return TARGET_FPS;
    }

    public void nextFrame() {
        long wait = nextFrame - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1000000, (int) (wait % 1000000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        long now = System.nanoTime();
        // A late frame starts the schedule again instead of hurrying the frames after it.
        nextFrame = Math.max(nextFrame + FRAME_NANOS, now);
        frames++;
        if (now - secondStart >= SECOND_NANOS) {
            currentFps = (int) (frames * SECOND_NANOS / (now - secondStart));
            frames = 0;
            secondStart = now;
        }
    }

}
