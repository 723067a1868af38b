/*
 * Static constructors that return the Simple implementations behind the engine interfaces. Music
 * paths are resolved against /resource/music/ on the classpath, so makeMusic("theme.mid") loads
 * /resource/music/theme.mid; image paths are passed through unchanged.
 */
package engine.utility;

import engine.implementation.SimpleFont;
import engine.implementation.SimpleImage;
import engine.implementation.SimpleMusic;
import engine.interfaces.Font;
import engine.interfaces.Image;
import engine.interfaces.Music;

/**
 * Makes the engine's resources.
 */
public class Factory {

    public static Image makeImage(String path) {
        return new SimpleImage(path);
    }

    public static Image makeImage(int width, int height) {
        return new SimpleImage(width, height);
    }

    public static Music makeMusic(String path) {
        return new SimpleMusic("/resource/music/" + path);
    }

    public static Font makeFont(String name, Font.Style style, int size) {
        return new SimpleFont(name, style, size);
    }

}
