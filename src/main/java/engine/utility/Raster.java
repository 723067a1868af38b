package engine.utility;

import engine.geometry.Cell;
import engine.geometry.Rectangle;
import engine.geometry.Shape;

import java.util.Iterator;

/**
 * Turns shapes into the grid cells they cover.
 */
public class Raster {

    private static class RectangleIterator implements Iterator<Cell>{

        public int firstRow, lastRow;
        public int firstColumn, lastColumn;
        private int row, column;
        
        /**
         * A right or bottom edge on a cell border does not cover the next cell, so a 32x32
         * rectangle at (0, 0) covers only cell (0, 0), and an empty one covers none.
         */
        public RectangleIterator(final Rectangle rectangle) {
            firstRow = (int) Math.floor(rectangle.getY() / Cell.HEIGHT);
            lastRow = (int) Math.ceil((rectangle.getY() + rectangle.getHeight()) / Cell.HEIGHT) - 1;
            firstColumn = (int) Math.floor(rectangle.getX() / Cell.WIDTH);
            lastColumn = (int) Math.ceil((rectangle.getX() + rectangle.getWidth()) / Cell.WIDTH) - 1;
            row = firstRow;
            column = firstColumn;
        }
        @Override
        public boolean hasNext() {
            return row <= lastRow && firstColumn <= lastColumn;
        }

        /**
         * Row by row, each row from the first column to the last.
         */
        @Override
        public Cell next() {
            final Cell cell = new Cell(row, column);
            if (column++ == lastColumn) {
                column = firstColumn;
                row++;
            }
            return cell;
        }

        @Override
        public void remove() {
            //Do nothing
            
        }
        
    }
    
    private static class RectangleIterable implements Iterable<Cell>{

        private Rectangle rectangle;
        
        public RectangleIterable(final Rectangle rectangle) {
            this.rectangle = rectangle;
        }
        
        @Override
        public Iterator<Cell> iterator() {
            return new RectangleIterator(rectangle);
        }
    }

    /**
     * Only rectangles are supported; other shapes throw
     * UnsupportedOperationException
     * @return iterable to iterate through cells of given shape
     */
    public Iterable<Cell> getRaster(final Shape shape) {
        // Only Rectangle is handled. Any other shape, including null, throws.
        if (shape instanceof Rectangle) {
            return getRaster((Rectangle) shape);
        }
        throw new UnsupportedOperationException();
    }
    
    /**
     * Each call to iterator on the result builds a fresh RectangleIterator over the same
     * rectangle.
     */
    public Iterable<Cell> getRaster(final Rectangle rectangle){
        return new RectangleIterable(rectangle);
    }

}
