package game.terrain;

import engine.geometry.Polygon;
import engine.geometry.Vector;
import engine.utility.Transform;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Blocks are tiles for solids and platforms.
 */
public class Block implements Serializable
{
    
  /** Unique ID representing this object class. */
  private static final long serialVersionUID = 4094186337308262345L;

  /** Width and height of a block. */
  public static final int WIDTH = 32, HEIGHT = 32;
    
  /** The id of this block, as constant variable from BlockID. */
  private int id;
    
  /** Saved values of the grid position. */
  private int row, column;
    
  /** The polygon representing this blocks actual area.
   * Created on demand using getPolygon() method. */
  private transient Polygon polygon;
    
  /**
   * Constructs a new block with the given id and position.
   * 
   * @param id
   * Identification number of this block.
   * See BlockID for description of blocks.
   * 
   * @param row
   * The row index of the block. Used to determine position.
   * Rows are upside down. (rows increase as y goes down.)
   * 
   * @param column
   * The column index of the block. Used to determine position.
   */
  public Block(int id, int row, int column)
  {
    this.id = id;
    this.row = row;
    this.column = column;
  }
    
  /**
   * Returns a polygon representing the side that solid objects collide with.
   * The polygon is in side in absolute positional coordinates. (Measured by pixels.)
   */
  public Polygon getPolygon()
  {
    // The EMPTY check keeps EMPTY out of the switch, so its case below is never reached from here.
    if(polygon == null && id != BlockID.EMPTY)
    {
      List<Vector> vertices = new LinkedList<Vector>();
      // Half a cell, used for the slope vertices that end at an edge midpoint.
      final double h = 0.5;
      // Any id not listed throws, so every BlockID constant other than EMPTY needs a case here.
      switch(id)
      {
        case BlockID.EMPTY:
          break;
            
        case BlockID.SOLID:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        // Half-area triangles cut along a diagonal.
        case BlockID.HALF_2:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.HALF_6:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.HALF_A:
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.HALF_E:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 1));
          break;
          
        // Quarter-area triangles: one leg is a full cell side and the other is half a side, e.g.
        // 0.5 * 1 * 0.5 = 0.25.
        case BlockID.QUATER1_1:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(h, 0));
          break;
          
        case BlockID.QUATER1_3:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, h));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.QUATER1_5:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(1, h));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.QUATER1_7:
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, 0));
          vertices.add(new Vector(h, 0));
          break;
            
        case BlockID.QUATER1_9:
          vertices.add(new Vector(h, 1));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.QUATER1_B:
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, h));
          break;
            
        case BlockID.QUATER1_D:
          vertices.add(new Vector(0, h));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 1));
          break;
            
        case BlockID.QUATER1_F:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(h, 1));
          break;
            
        // Three-quarter-area quads: a full cell minus one quarter triangle.
        case BlockID.QUATER3_1:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(h, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.QUATER3_3:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, h));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.QUATER3_5:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, h));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.QUATER3_7:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(h, 1));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.QUATER3_9:
          vertices.add(new Vector(h, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.QUATER3_B:
          vertices.add(new Vector(0, h));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, 0));
          break;
            
        case BlockID.QUATER3_D:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(1, h));
          break;
            
        case BlockID.QUATER3_F:
          vertices.add(new Vector(0, 0));
          vertices.add(new Vector(0, 1));
          vertices.add(new Vector(1, 1));
          vertices.add(new Vector(h, 0));
          break;
            
          default:
            throw new UnsupportedOperationException("Unknown tile!");
      }
        
      if(!vertices.isEmpty())
      {
        polygon = new Polygon(vertices);
        // Translate in grid units before scaling to pixels. Column 3, row 2 moves vertex (1,1) to
        // (4,3), and scaling gives (128,96). Scaling first would need the offset in pixels.
        Transform.translate(polygon, column, row);
        Transform.scale(polygon, WIDTH, HEIGHT);
      }
    }
    return polygon;
  }
  
  // used to clear cache when deserializing
  private void readObject(ObjectInputStream ois)
    throws ClassNotFoundException, IOException
  {
    // The polygon is transient, so it is rebuilt from id, row and column on the next getPolygon()
    // call.
    ois.defaultReadObject();
    polygon = null;
  }
}
