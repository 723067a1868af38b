/*
 * Serializable image that can be split into frames or tiles, measured, saved to a file and
 * unwrapped through getData().
 */
package engine.interfaces;

import java.io.Serializable;

public interface Image extends Serializable {

    Image[] getFrames(int frameWidth);

    Image[][] getTiles(int tileWidth, int tileHeight);

    int getWidth();

    int getHeight();

    void save(String filename);

    Object getData();

}
