/*
 * Keeps three separate name-to-resource maps for images, music and fonts. Images can be added
 * through the Library interface, while music and fonts are added only by this class or its
 * subclasses through the protected adders.
 */
package engine.implementation;

import engine.interfaces.Font;
import engine.interfaces.Image;
import engine.interfaces.Library;
import engine.interfaces.Music;

import java.util.HashMap;
import java.util.Map;

/**
 * Resources by name. Adding under a name already in use replaces the entry; an unknown name
 * gives null.
 */
public class SimpleLibrary implements Library {

    private final Map<String, Image> images = new HashMap<String, Image>();
    private final Map<String, Music> music = new HashMap<String, Music>();
    private final Map<String, Font> fonts = new HashMap<String, Font>();

    public Image findImage(String name) {
        return images.get(name);
    }

    public void addImage(String name, Image image) {
        images.put(name, image);
    }

    public Music findMusic(String name) {
        return music.get(name);
    }

    /**
     * Protected because Library has no adder for music, so only subclasses fill this map.
     */
    protected void addMusic(String name, Music music) {
        this.music.put(name, music);
    }

    public Font findFont(String name) {
        return fonts.get(name);
    }

    protected void addFont(String name, Font font) {
        fonts.put(name, font);
    }

}
