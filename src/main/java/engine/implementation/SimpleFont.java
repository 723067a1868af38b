package engine.implementation;

import engine.interfaces.Font;

/**
 * Font backed by a java.awt.Font.
 */
public final class SimpleFont implements Font {

    private final java.awt.Font font;

    /**
     * REGULAR, the only style, is AWT's plain style.
     */
    public SimpleFont(String name, Style style, int size) {
        font = new java.awt.Font(name, java.awt.Font.PLAIN, size);
    }

    public Object getData() {
        return font;
    }

}
