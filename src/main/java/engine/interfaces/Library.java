/*
 * Looks up images, music and fonts by name; only images can be added through this interface.
 */
package engine.interfaces;

/**
 * Resources by name.
 */
public interface Library {

    Image findImage(String name);

    void addImage(String name, Image image);

    Music findMusic(String name);

    Font findFont(String name);

}
