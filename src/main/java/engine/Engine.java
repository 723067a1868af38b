/*
 * Runs the game as an applet whose game loop runs on its own thread, which it also uses as the
 * Stage that scenes and the console reach. init starts the thread, and run builds the canvas and
 * input, then the console and library, then the main menu scene and the debug overlay, and steps
 * once per frame until running is cleared. Each step runs update, beforeMove, move and afterMove,
 * each phase on the top scene and then on every overlay, before drawing. Every stacked scene is
 * then drawn from bottom to top, followed by the overlays. On exit the overlays and scenes are
 * removed, the music is stopped and the canvas is detached.
 */
package engine;

import engine.hierarchy.Scene;
import engine.hierarchy.Stage;
import engine.implementation.SimpleClock;
import engine.implementation.SimpleImage;
import engine.implementation.SimpleKeyboard;
import engine.implementation.SimpleMouse;
import engine.implementation.SimpleRenderTarget;
import engine.interfaces.Clock;
import engine.interfaces.Library;
import engine.interfaces.RenderTarget;

import game.console.Console;
import game.scenes.DebugOverlay;
import game.scenes.MainMenuScene;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Represents the engine of the game,
 * except for the Library and GUI.
 * Engine performs the master game loop.
 */
public final class Engine extends Applet implements Runnable, Stage {

    private static final long serialVersionUID = -517727537873772926L;

    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    /**
     * Passed to createBufferStrategy, so frames are drawn off screen and swapped in by show().
     */
    public static final int NUM_BUFFERS = 2;

    private transient Thread thread;

    private Canvas canvas;
    private transient BufferStrategy bufferStrategy = null;

    private transient RenderTarget screen = null;

    private transient SimpleMouse mouse = null;
    private transient SimpleKeyboard keyboard = null;
    private transient Clock clock = null;

    /**
     * Only the top scene gets logic and input each frame, but every scene in the stack is drawn.
     */
    private Stack<Scene> sceneStack;
    /**
     * Overlays are processed in insertion order, after the top scene in each phase, and are drawn
     * after all scenes.
     */
    private List<Scene> overlays;

    private transient Library library;

    private transient Console console;

    /**
     * volatile so that destroy, running on another thread, ends the loop.
     */
    private volatile boolean running;

    /* INITIALIZATION ============================================ */

    public Engine() {
        super();
        canvas = null;
        overlays = null;
        sceneStack = null;
        console = null;
    }

    private void loadLibrary() {
        library = new MyLibrary();
    }

    /* LIFECYCLE ================================================= */

    public void init() {
        // Calling init again stops the earlier loop thread before starting a new one.
        if (thread != null) {
            destroy();
        }
        // create a new thread
        thread = new Thread(this);
        thread.start();
    }

    public void destroy() {
        running = false;
        // Spins until run has returned, so run's teardown, including end(), has finished before
        // destroy returns.
        while(thread.isAlive()) {
        }
        thread = null;
    }

    public void run() {
        running = true;
        // Must come first: the canvas, buffer strategy, keyboard and mouse are needed by
        // beginStep.
        begin();
        console = new MyConsole(this);
        parseCommands();
        loadLibrary();
        // The collections must exist before pushScene and addOverlay, which write into them.
        sceneStack = new Stack<Scene>();
        overlays = new LinkedList<Scene>();

        pushScene(new MainMenuScene());
        addOverlay(new DebugOverlay());

        clock = new SimpleClock();

        while(running) {
            beginStep();
            // Both snapshots are taken before update, so a scene pushed during this frame gets
            // none of this frame's phases and is first drawn next frame, while a scene popped
            // during update still gets the remaining phases and is drawn.
            Scene[] sceneArray = new Scene[sceneStack.size()];
            sceneStack.copyInto(sceneArray);
            Scene[] overlayArray = new Scene[overlays.size()];
            overlays.toArray(overlayArray);
            // copyInto fills from the bottom of the stack, so the last element is the top scene;
            // an empty stack would make this index -1.
            sceneArray[sceneArray.length-1].update();
            for(Scene s: overlayArray) {
                s.update();
            }
            sceneArray[sceneArray.length-1].beforeMove(keyboard, mouse, clock);
            for(Scene s: overlayArray) {
                s.beforeMove(keyboard, mouse, clock);
            }
            sceneArray[sceneArray.length-1].move();
            for(Scene s: overlayArray) {
                s.move();
            }
            sceneArray[sceneArray.length-1].afterMove();
            for(Scene s: overlayArray) {
                s.afterMove();
            }
            for(Scene s: sceneArray) {
                s.draw(screen);
            }
            for(Scene s: overlayArray) {
                s.draw(screen);
            }
            endStep();
            // Advanced after the frame is shown, so the next frame's beforeMove sees the new
            // frame.
            clock.nextFrame();
        }
        // Overlays are removed first, then scenes are popped from the top down, each getting
        // remove() and then update().
        while(!overlays.isEmpty()) {
            removeOverlay(overlays.get(0));
        }
        while(!sceneStack.isEmpty()) {
            popScene();
        }
        library.findMusic("Background Music").stop();

        clock = null;

        end();
    }

    private void parseCommands() {
    }

    /* CONSOLE =================================================== */

    public Library getLibrary() {
        return library;
    }

    public Console getConsole() {
        return console;
    }

    /* SCENE/OVERLAY ============================================= */

    public void pushScene(Scene scene) {
        // The scene is on the stack before add(this) and update() are called.
        sceneStack.push(scene);
        System.out.println("+++ " + scene.getName() + " pushed onto Engine");
        scene.add(this);
        scene.update();
    }

    public Scene popScene() {
        // Stack.pop throws EmptyStackException on an empty stack.
        Scene scene = sceneStack.pop();
        System.out.println("--- " + scene.getName() + " popped off Engine");
        scene.remove();
        scene.update();
        return scene;
    }

    public Scene peekScene() {
        return sceneStack.peek();
    }

    public void addOverlay(Scene overlay) {
        overlays.add(overlay);
        System.out.println("+++ " + overlay.getName() + " added to Engine");
        overlay.add(this);
        overlay.update();
    }

    public void removeOverlay(Scene overlay) {
        // Removes the first equal entry; if the overlay is absent, the list is unchanged but the
        // log line, remove() and update() still run.
        overlays.remove(overlay);
        System.out.println("--- " + overlay.getName() + " removed from Engine");
        overlay.remove();
        overlay.update();
    }

    /* BACK-END LIFECYCLE ======================================== */

    public void begin() {
        setSize(WIDTH, HEIGHT);
        setLayout(new BorderLayout());
        // Repaint events are ignored because each frame is drawn directly through the buffer
        // strategy.
        setIgnoreRepaint(true);

        canvas = new Canvas();
        add(canvas);
        canvas.setSize(WIDTH, HEIGHT);
        canvas.setIgnoreRepaint(true);
        // Called after the canvas is added to the applet.
        canvas.createBufferStrategy(NUM_BUFFERS);
        bufferStrategy = canvas.getBufferStrategy();

        keyboard = new SimpleKeyboard();
        canvas.addKeyListener(keyboard);

        mouse = new SimpleMouse();
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
        
        // Set here because begin runs before loadLibrary in run, so it is set before the library's
        // images are made.
        SimpleImage.setGraphicsConfiguration(canvas.getGraphicsConfiguration());
        
        // Keyboard events go to the focused component, and the key listener is on the canvas.
        canvas.requestFocusInWindow();
    }

    public void end() {
        // Undoes begin: listeners are detached, then the fields are cleared and the canvas is
        // removed.
        canvas.removeMouseMotionListener(mouse);
        canvas.removeMouseListener(mouse);
        mouse = null;
        canvas.removeKeyListener(keyboard);
        keyboard = null;
        bufferStrategy = null;
        remove(canvas);
        canvas = null;
        setLayout(null);
    }

    private void beginStep() {
        // A new render target wraps fresh draw graphics each frame; input is polled before any
        // scene reads it.
        screen = new SimpleRenderTarget((Graphics2D)bufferStrategy.getDrawGraphics());
        keyboard.poll();
        mouse.poll();
    }

    private void endStep() {
        // The render target is destroyed before show() presents the buffer.
        screen.destroy();
        screen = null;
        bufferStrategy.show();
    }
}
