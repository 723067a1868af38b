/*
 * Builds a window holding an Engine component sized to Engine.WIDTH by Engine.HEIGHT, then shows
 * it; closing the window calls destroy() on the engine, disposes the frame and ends the JVM with
 * status 0.
 */
package engine;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hosts the Engine applet in a window, as an applet viewer would.
 */
public final class Main {

    public static void main(String[] args) {
        final Engine engine = new Engine();
        final Frame frame = new Frame("Game");
        engine.setPreferredSize(new Dimension(Engine.WIDTH, Engine.HEIGHT));
        frame.add(engine);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                engine.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
        // init() is called only after pack() and setVisible(true), so the component is laid out
        // and displayed when it runs.
        engine.init();
    }

}
