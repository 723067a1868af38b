package engine.geometry;

import java.io.Serializable;

/**
 * Only holds the cell size constants; the constructor throws, so no instance is ever made.
 */
public final class Cell implements Serializable {

    private static final long serialVersionUID = 964192306074486662L;
    public static final int WIDTH  = 32;
    public static final int HEIGHT = 32;

    private Cell() {
        throw new UnsupportedOperationException();
    }

}
