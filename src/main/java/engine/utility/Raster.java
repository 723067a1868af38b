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
        
        public RectangleIterator(final Rectangle rectangle) {
        }
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Cell next() {
            return null;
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
