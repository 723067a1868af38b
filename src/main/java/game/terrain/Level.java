package game.terrain;

import java.io.Serializable;

public class Level implements Serializable
{

 /** Unique ID representing this object class. */
  private static final long serialVersionUID = -4896104849656035234L;
    
  /** Human readable name of this level. */
  private String name;
  
  /** The array of chunks that are part of this level. */
  private Chunk[][] chunks;
  
  /** The array of blocks that are part of this level. */
  private Block[][] blocks;
  
  /** The array of characters that are part of this level. */
  private Character[] characters;
  
  /** The array of items that are part of this level. */
  private Item[] items;
  
  /**
   * Returns the human readable name of this level.
   */
  public String getName()
  {
    return name;
  }
  
  /**
   * Gets the width, in pixels, of this level.
   */
  public int getWidth()
  {
    // With no chunk rows there is no first row to measure, so the width is 0.
    if(chunks.length > 0)
      return chunks[0].length * Chunk.WIDTH;
    return 0;
  }
  
  /**
   * Gets the height, in pixels, of this level.
   */
  public int getHeight()
  {
    return chunks.length * Chunk.HEIGHT;
  }
  
  /**
   * Returns a copy of all chunks for this level.
   */
  public Chunk[][] getChunks()
  {
    // The copy is shallow. The inner row arrays are shared, so writing getChunks()[r][c] changes
    // this level.
    return chunks.clone();
  }
  
  /**
   * Returns a copy of all blocks for this level.
   */
  public Block[][] getBlocks()
  {
    // Shallow as above. The rows and Block objects stay shared with this level.
    return blocks.clone();
  }
  
  /**
   * Returns a copy of all characters for this level.
   */
  public Character[] getCharacters()
  {
    return characters.clone();
  }
  
  /**
   * Returns a copy of all items for this level.
   */
  public Item[] getItems()
  {
    return items.clone();
  }
  
  /**
   * Constructs a new instance of a Level.
   * 
   * @param name
   * Human readable name of this level.
   * 
   * @param chunks
   * All chunks of this level.
   * 
   * @param blocks
   * All blocks of this level.
   */
  public Level(String name, Chunk[][] chunks, Block[][] blocks)
  {
    this.name = name;
    this.chunks = chunks;
    this.blocks = blocks;
    // A level built from images has no characters or items, so both start empty.
    this.characters = new Character[0];
    this.items = new Item[0];
  }
}
