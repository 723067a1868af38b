/*
 * Adapts a Graphics2D to RenderTarget by converting engine colours, polygons, fonts and images to
 * their AWT counterparts just before each draw call. The transform captured at construction is the
 * one that transformIdentity() restores. transformPush and transformPop save and restore
 * transforms on a stack, so every pop needs an earlier push. drawString and drawImage cast
 * getData() to java.awt.Font and BufferedImage, so fonts and images must wrap those types.
 */
package engine.implementation;

import engine.classes.Colour;
import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.interfaces.Font;
import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Stack;

/**
 * Draws with a Graphics2D. The transform it had when wrapped is the identity.
 */
public final class SimpleRenderTarget implements RenderTarget {

    private final Graphics2D graphics;
    private final AffineTransform identity;
    /**
     * A pop with no matching push throws EmptyStackException from java.util.Stack.
     */
    private final Stack<AffineTransform> transforms = new Stack<AffineTransform>();

    public SimpleRenderTarget(Graphics2D graphics) {
        this.graphics = graphics;
        identity = graphics.getTransform();
    }

    /**
     * Disposes the wrapped Graphics2D, after which this target can no longer draw.
     */
    public void destroy() {
        graphics.dispose();
    }

    public void transformPush() {
        transforms.push(graphics.getTransform());
    }

    public void transformPop() {
        graphics.setTransform(transforms.pop());
    }

    public void transformIdentity() {
        graphics.setTransform(identity);
    }

    public void transformTranslate(double x, double y) {
        graphics.translate(x, y);
    }

    public void fillRectangle(Rectangle rectangle, Colour colour) {
        graphics.setColor(toColor(colour));
        graphics.fill(new Rectangle2D.Double(rectangle.getX(), rectangle.getY(), rectangle.getWidth(),
                rectangle.getHeight()));
    }

    public void fillPolygon(Polygon polygon, Colour colour) {
        Path2D.Double path = new Path2D.Double();
        Vector vertex = new Vector();
        // The first vertex starts the path and each later one adds an edge; closePath() then adds
        // the edge back to the first, so n vertices give n edges.
        for (int i = 0; i < polygon.getSize(); i++) {
            polygon.getVertex(i, vertex);
            if (i == 0) {
                path.moveTo(vertex.getX(), vertex.getY());
            } else {
                path.lineTo(vertex.getX(), vertex.getY());
            }
        }
        path.closePath();
        graphics.setColor(toColor(colour));
        graphics.fill(path);
    }

    /**
     * The position is the start of the baseline.
     */
    public void drawString(String string, Font font, Colour colour, Vector position) {
        graphics.setFont((java.awt.Font) font.getData());
        graphics.setColor(toColor(colour));
        graphics.drawString(string, (float) position.getX(), (float) position.getY());
    }

    /**
     * The position is the image's top-left corner.
     */
    public void drawImage(Image image, Vector position) {
        // Unlike the int overload, this one keeps fractional positions by drawing through a
        // translation transform.
        graphics.drawImage((BufferedImage) image.getData(),
                AffineTransform.getTranslateInstance(position.getX(), position.getY()), null);
    }

    public void drawImage(Image image, int x, int y) {
        graphics.drawImage((BufferedImage) image.getData(), x, y, null);
    }

    private static Color toColor(Colour colour) {
        return new Color(colour.getRed(), colour.getGreen(), colour.getBlue(), colour.getAlpha());
    }

}
