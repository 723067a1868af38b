package engine;

import engine.hierarchy.DefaultActor;
import engine.hierarchy.DefaultHabit;
import engine.hierarchy.DefaultScene;
import engine.hierarchy.Scene;

import game.actors.MainCharacterActor;
import game.habits.DynamicHabit;
import game.layers.DynamicLayer;
import game.scenes.LevelScene;
import game.scenes.MainMenuScene;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the program as Main does and drives it with AWT events posted to the engine's canvas.
 */
public final class RunningGame implements AutoCloseable {

    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    static {
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                synchronized (OUT) {
                    OUT.write(b);
                }
                console.write(b);
            }
        }, true));
    }

    public final Engine engine;
    private final Frame frame;
    private final int outStart;

    public RunningGame() throws Exception {
        outStart = OUT.size();
        List<Frame> before = Arrays.asList(Frame.getFrames());
        Main.main(new String[0]);
        Frame found = null;
        for (Frame f : Frame.getFrames()) {
            if (!before.contains(f)) {
                found = f;
            }
        }
        frame = found;
        engine = (Engine) frame.getComponent(0);
        await(() -> output().contains("+++ Debug Overlay added to Engine"));
        // The frame now and then keeps the key focus, and posted key events then go to it.
        await(() -> {
            canvas().requestFocus();
            return canvas().isFocusOwner();
        });
    }

    /** What the program printed since it started. */
    public String output() {
        synchronized (OUT) {
            return OUT.toString().substring(outStart);
        }
    }

    public Scene top() {
        return engine.peekScene();
    }

    /** Polls until the condition holds, failing after 30 seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                // the game thread may be changing what the condition reads
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the top scene is of the type and stays so for a moment, and returns it. */
    public <T extends Scene> T awaitTop(Class<T> type) throws Exception {
        await(() -> {
            if (!type.isInstance(top())) {
                return false;
            }
            Thread.sleep(300);
            return type.isInstance(top());
        });
        return type.cast(top());
    }

    /** Reads a private field, for what the program shows only on screen; static ones of a class. */
    public static Object field(Object object, String name) throws Exception {
        Field field = (object instanceof Class ? (Class<?>) object : object.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private Component canvas() {
        return engine.getComponent(0);
    }

    private void post(java.awt.AWTEvent event) {
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
    }

    public void press(int keyCode) {
        post(new KeyEvent(canvas(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
                KeyEvent.CHAR_UNDEFINED));
    }

    public void release(int keyCode) {
        post(new KeyEvent(canvas(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode,
                KeyEvent.CHAR_UNDEFINED));
    }

    /** Presses and releases a key, with the character it types, if any, in between. */
    public void key(int keyCode, char typed) throws Exception {
        press(keyCode);
        if (typed != KeyEvent.CHAR_UNDEFINED) {
            post(new KeyEvent(canvas(), KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_UNDEFINED, typed));
        }
        release(keyCode);
        settle();
    }

    public void key(int keyCode) throws Exception {
        key(keyCode, KeyEvent.CHAR_UNDEFINED);
    }

    /** Types each character, as a key that types it. */
    public void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            key(KeyEvent.getExtendedKeyCodeForChar(c), c);
        }
    }

    /** Opens the console, types the line and presses Enter. */
    public void command(String line) throws Exception {
        key(KeyEvent.VK_BACK_QUOTE, '`');
        await(() -> top().getName().equals("Console Scene"));
        type(line);
        key(KeyEvent.VK_ENTER, '\n');
        await(() -> output().contains(">>> " + line + "\n"));
    }

    public void click(int x, int y) throws Exception {
        mouse(MouseEvent.MOUSE_MOVED, x, y);
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
    }

    /** Clicks the main menu's level button and waits for the main character to stand. */
    public LevelScene enterLevel() throws Exception {
        awaitTop(MainMenuScene.class);
        click(100, 90);
        LevelScene level = awaitTop(LevelScene.class);
        await(() -> habit(level, MainCharacterActor.class, DynamicHabit.class).onGround());
        return level;
    }

    public static <T extends DefaultHabit> T habit(Scene scene, Class<? extends DefaultActor> actor, Class<T> type) {
        return ((DefaultScene) scene).findLayer(DynamicLayer.class).findActor(actor).findHabit(type);
    }

    public void mouse(int id, int x, int y) throws Exception {
        post(new MouseEvent(canvas(), id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
        settle();
    }

    /** Lets the events reach the listeners and a few frames run. */
    public static void settle() throws Exception {
        EventQueue.invokeAndWait(() -> { });
        Thread.sleep(100);
    }

    /** Closes the window as a player does, which ends the JVM. */
    public void closeWindow() {
        post(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }

    /** Ends the program as closing its window does, without ending the JVM. */
    @Override
    public void close() {
        engine.destroy();
        frame.dispose();
    }
}
