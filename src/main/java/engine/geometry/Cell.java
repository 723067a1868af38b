package engine.geometry;

import java.io.Serializable;

/**
 * A cell of a grid of WIDTH by HEIGHT pixels, given by its row and column.
 */
public final class Cell implements Serializable {

    private static final long serialVersionUID = 964192306074486662L;
    public static final int WIDTH  = 32;
    public static final int HEIGHT = 32;

    private final int row;
    private final int column;

    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

}
