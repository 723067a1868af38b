/*
 * Checks that a level parsed from two blank 256-pixel square images starts with no characters and
 * no items.
 */
package game.terrain;

import static org.junit.Assert.assertEquals;

import engine.implementation.SimpleImage;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class LevelTest {

    @Test
    public void aLevelBuiltFromImagesHasNoCharactersOrItems() {
        Level level = ImageParser.makeLevel("Test", image(), image());
        assertEquals(0, level.getCharacters().length);
        assertEquals(0, level.getItems().length);
    }

    /**
     * Transparent 256 by 256 image, the same size for level and mask.
     */
    private static SimpleImage image() {
        return new SimpleImage(new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB));
    }
}
