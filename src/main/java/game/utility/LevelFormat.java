/*
 * Cuts one large image into Chunk-sized tiles and saves each as its own PNG in the output folder.
 * LevelFormat has only static methods, and its private constructor throws if called.
 */
package game.utility;

import engine.interfaces.Image;
import engine.utility.Factory;

import game.terrain.Chunk;

public final class LevelFormat
{

   public static void createLevelImages(String inputFile, String outputFolder)
   {
       Image[][] input = Factory.makeImage(inputFile).getTiles(Chunk.WIDTH, Chunk.HEIGHT);
       for(int r = 0; r < input.length; r++)
       {
           // zero-padded hex row index
           String rowID = Integer.toHexString(r);
           // Pads to four hex digits, so row 10 and column 3 save as image-000a0003.png. Indices
           // above 0xffff keep their longer names.
           while(rowID.length() < 4)
               rowID = "0" + rowID;
           for(int c = 0; c < input[r].length; c++)
           {
               String colID = Integer.toHexString(c);
               while(colID.length() < 4)
                   colID = "0" + colID;
               input[r][c].save(outputFolder + "/image-" + rowID + colID + ".png");
           }
       }
   }
   
   public static void createLevelBlocks(String inputFile, String outputFolder)
   {
       
   }
   
    private LevelFormat()
    {
      throw new UnsupportedOperationException();
    }
}
