/*
 * Loads the tile sheet's frames once, when the class initializes, and turns a pair of level images
 * into a Level. makeLevel checks that the background image and the block mask agree in size. It
 * cuts the background into 256-pixel Chunk tiles and the mask into 32-pixel block tiles. makeBlock
 * then matches each mask tile against the stored frames and turns the matching frame's index into
 * a BlockID. Because the frames are loaded first, every call to makeBlock compares against the
 * same frame array.
 */
package game.terrain;

import engine.interfaces.Image;
import engine.utility.Factory;

public class ImageParser
{
    
    private static Image[] blocks;
    
    /**
     * A failure to load or split the tile sheet here happens during class initialization, so any
     * first use of ImageParser fails.
     */
    static
    {
        blocks = Factory.makeImage("terrain/tiles.png").getFrames(Block.WIDTH);
    }
    
    public static Level makeTestLevel()
    {
        return makeLevel("Test Level", Factory.makeImage("scene/level-01-back.png"), Factory.makeImage("scene/level-01-mask.png"));
    }
    
    public static Level makeLevel(String name, Image allChunks, Image allBlocks)
    {
        // Only the chunk size is checked, because 32 divides 256 and the block grid then always
        // comes out whole: a 512x256 image gives 1x2 chunks and 8x16 blocks.
        if(allChunks.getWidth() % Chunk.WIDTH != 0 || allChunks.getHeight() % Chunk.HEIGHT != 0)
        {
            System.err.println("Level chunks is not a multiple of " + Chunk.WIDTH + "x" + Chunk.HEIGHT);
            return null;
        }
        
        // The two images must match exactly, so block row and column indices line up with the
        // chunks they lie in.
        if(allBlocks.getWidth() != allChunks.getWidth() || allBlocks.getHeight() != allChunks.getHeight())
        {
            System.err.println("Level blocks is not the same size as level chunks");
            return null;
        }
        
        Image[][] cimages = allChunks.getTiles(Chunk.WIDTH, Chunk.HEIGHT);
        // Row count comes from the outer array and column count from the first row, so getTiles is
        // taken to return rows of equal length.
        Chunk[][] chunks = new Chunk[cimages.length][cimages[0].length];
        for(int r = 0; r < cimages.length; r++)
            for(int c = 0; c < cimages[r].length; c++)
                chunks[r][c] = makeChunk(cimages[r][c]);
        
        Image[][] bimages = allBlocks.getTiles(Block.WIDTH, Block.HEIGHT);
        Block[][] blocks = new Block[bimages.length][bimages[0].length];
        for(int r = 0; r < bimages.length; r++)
            for(int c = 0; c < bimages[r].length; c++)
                blocks[r][c] = makeBlock(bimages[r][c], r, c);
        
        return new Level(name, chunks, blocks);
    }
    
    private static Chunk makeChunk(Image image)
    {
        return new Chunk(image);
    }
    
    /**
     * The scan returns on the first frame that equals the tile, so if two frames are equal, the
     * lower index decides the shape.
     */
    public static Block makeBlock(Image image, int row, int column)
    {
        for(int i = 0; i < blocks.length; i++)
            if(image.equals(blocks[i]))
                switch(i)
                {
                    // Frame indices 1 to 21 follow the sheet's order and map one to one onto the
                    // non-empty BlockID shapes.
                    case 1:
                        return new Block(BlockID.SOLID, row, column);
                        
                    case 2:
                        return new Block(BlockID.HALF_2, row, column);
                        
                    case 3:
                        return new Block(BlockID.HALF_6, row, column);
                        
                    case 4:
                        return new Block(BlockID.HALF_A, row, column);
                        
                    case 5:
                        return new Block(BlockID.HALF_E, row, column);
                        
                    case 6:
                        return new Block(BlockID.QUATER1_1, row, column);
                        
                    case 7:
                        return new Block(BlockID.QUATER1_3, row, column);
                        
                    case 8:
                        return new Block(BlockID.QUATER1_5, row, column);
                        
                    case 9:
                        return new Block(BlockID.QUATER1_7, row, column);
                        
                    case 10:
                        return new Block(BlockID.QUATER1_9, row, column);
                        
                    case 11:
                        return new Block(BlockID.QUATER1_B, row, column);
                        
                    case 12:
                        return new Block(BlockID.QUATER1_D, row, column);
                        
                    case 13:
                        return new Block(BlockID.QUATER1_F, row, column);
                        
                    case 14:
                        return new Block(BlockID.QUATER3_1, row, column);
                        
                    case 15:
                        return new Block(BlockID.QUATER3_3, row, column);
                        
                    case 16:
                        return new Block(BlockID.QUATER3_5, row, column);
                        
                    case 17:
                        return new Block(BlockID.QUATER3_7, row, column);
                        
                    case 18:
                        return new Block(BlockID.QUATER3_9, row, column);
                        
                    case 19:
                        return new Block(BlockID.QUATER3_B, row, column);
                        
                    case 20:
                        return new Block(BlockID.QUATER3_D, row, column);
                        
                    case 21:
                        return new Block(BlockID.QUATER3_F, row, column);
                        
                    // Frame 0, and any frame past 21, gives an empty block rather than an error.
                    case 0:
                    default:
                        return new Block(BlockID.EMPTY, row, column);
                }
        
        // A tile that matches no frame is reported and also becomes empty, so the level still
        // loads.
        System.err.println("WARNING: Unknown tile @ " + row + ", " + column);
        return new Block(BlockID.EMPTY, row, column);
    }
}
