/*
 * Drawing surface with a transform stack: push saves the current transform, pop restores it,
 * identity resets it and translate shifts later drawing; the fill and draw methods paint shapes,
 * text and images.
 */
package engine.interfaces;

import engine.classes.Colour;
import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Vector;

/**
 * Something to draw on. Transforms persist until changed, popped or reset.
 */
public interface RenderTarget {

    void destroy();

    void transformPush();

    void transformPop();

    void transformIdentity();

    void transformTranslate(double x, double y);

    void fillRectangle(Rectangle rectangle, Colour colour);

    void fillPolygon(Polygon polygon, Colour colour);

    void drawString(String string, Font font, Colour colour, Vector position);

    void drawImage(Image image, Vector position);

    void drawImage(Image image, int x, int y);

}
