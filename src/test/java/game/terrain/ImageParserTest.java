/*
 * Builds a level from a blank terrain image and a mask whose cells copy tile sheet frames, then
 * checks the chunk layout, which blocks get polygons, and that bad image sizes are rejected.
 */
package game.terrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import engine.implementation.SimpleImage;
import engine.interfaces.Image;
import engine.utility.Factory;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageParserTest
{
  /**
   * Blank transparent image of the given size, used where only the dimensions matter.
   */
  private static Image image(int width, int height)
  {
    return new SimpleImage(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
  }

  @Test
  public void makeLevelCutsChunksAndMatchesBlocksToTheTileSheet()
  {
    Image[] tiles = Factory.makeImage("terrain/tiles.png").getFrames(Block.WIDTH);
    BufferedImage mask = new BufferedImage(512, 256, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = mask.createGraphics();
    // Frame 1 fills the cell at row 0, column 0, and frame 4 the next cell, 32 pixels to the
    // right.
    g.drawImage((BufferedImage) tiles[1].getData(), 0, 0, null);
    g.drawImage((BufferedImage) tiles[4].getData(), 32, 0, null);
    g.fillRect(0, 32, 32, 32); // matches no frame
    g.dispose();

    Level level = ImageParser.makeLevel("test", image(512, 256), new SimpleImage(mask));

    // A 512 by 256 image yields one row of two chunks, and 8 rows by 16 columns of 32-pixel
    // blocks.
    assertEquals(1, level.getChunks().length);
    assertEquals(2, level.getChunks()[0].length);
    Block[][] blocks = level.getBlocks();
    assertEquals(8, blocks.length);
    assertEquals(16, blocks[0].length);
    assertEquals(4, blocks[0][0].getPolygon().getSize());
    assertEquals(32, blocks[0][1].getPolygon().getMinX(), 0);
    assertEquals(3, blocks[0][1].getPolygon().getSize());
    // Neither the filled cell nor an untouched cell gets a polygon.
    assertNull(blocks[1][0].getPolygon());
    assertNull(blocks[7][15].getPolygon());
  }

  @Test
  public void makeLevelRefusesBadSizes()
  {
    assertNull(ImageParser.makeLevel("odd", image(300, 256), image(300, 256)));
    assertNull(ImageParser.makeLevel("mismatch", image(512, 256), image(256, 256)));
  }
}
