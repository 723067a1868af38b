package game.terrain;

import engine.interfaces.Image;

import java.io.Serializable;

/**
 * Chunks are the background for the level.
 */
public class Chunk implements Serializable
{
    
  /** Unique ID representing this object class. */
  private static final long serialVersionUID = 862879724501987267L;

  /** Width and height of a chunk. */
  public static final int WIDTH = 256, HEIGHT = 256;
    
  /** The image for this chunk. */
  private Image image;
    
  /**
   * Constructs a chunk.
   * @param image
   * The image of this chunk.
   */
  public Chunk(Image image)
  {
    // Chunk is Serializable, so the Image stored here must be serializable as well, or writing a
    // level fails.
    this.image = image;
  }
  
  /**
   * Returns the image of this chunk.
   */
  public Image getImage()
  {
    return image;
  }
}
