/*
 * Wraps a BufferedImage as an engine Image: it is loaded from the classpath folder
 * /resource/image/, wrapped as given, or created blank through the shared static
 * GraphicsConfiguration. Frames and tiles are cut out with getSubimage, and these slices share
 * pixel data with the source image. width and height are cached from the image whenever one is
 * set. Serialization stores the pixels as PNG data, because the image field is transient.
 */
package engine.implementation;

import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

import java.awt.GraphicsConfiguration;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

public final class SimpleImage implements Image {

    private static final long serialVersionUID = 6161956431122138100L;
    /**
     * Must be set through setGraphicsConfiguration before the width-and-height constructor runs,
     * or that constructor throws NullPointerException.
     */
    private static GraphicsConfiguration graphicsConfiguration;
    private transient BufferedImage image;
    private transient int width;
    private transient int height;

    /**
     * On IOException only an error is printed, leaving image null and width and height at 0.
     */
    public SimpleImage(final String filename) {
        try {
            System.out.println("Loading image: " + filename);
            final URL url = getClass().getResource("/resource/image/"
                    + filename);
            image = ImageIO.read(url);
            width = image.getWidth();
            height = image.getHeight();
        } catch (final IOException e) {
            System.err.println("Could not load image: " + filename);
        }
    }

    public SimpleImage(final BufferedImage image) {
        this.image = image;
        width = image.getWidth();
        height = image.getHeight();
    }

    public SimpleImage(final int width, final int height) {
        image = graphicsConfiguration.createCompatibleImage(width, height,
                Transparency.TRANSLUCENT);
        this.width = width;
        this.height = height;
    }

    public static void setGraphicsConfiguration(
            final GraphicsConfiguration newGraphicsConfiguration) {
        graphicsConfiguration = newGraphicsConfiguration;
    }

    public Image getSubimage(final int x, final int y, final int width,
            final int height) {
        return new SimpleImage(image.getSubimage(x, y, width, height));
    }

    /**
     * The frame count is width / frameWidth, rounded down: width 100 and frameWidth 32 give 3
     * frames at x 0, 32 and 64, and the last 4 columns are dropped.
     */
    public Image[] getFrames(final int frameWidth) {
        final Image[] frames = new Image[width / frameWidth];
        for (int i = 0; i < frames.length; i++)
            frames[i] = getSubimage(i * frameWidth, 0, frameWidth, height);
        return frames;
    }

    /**
     * Indexed [row][column]: a 64x96 image with 32x32 tiles gives 3 rows of 2 tiles, and leftover
     * edge pixels are dropped.
     */
    public Image[][] getTiles(final int tileWidth, final int tileHeight) {
        final Image[][] tiles = new Image[height / tileHeight][width
                / tileWidth];
        for (int j = 0; j < tiles.length; j++)
            for (int i = 0; i < tiles[0].length; i++)
                tiles[j][i] = getSubimage(i * tileWidth, j * tileHeight,
                        tileWidth, tileHeight);
        return tiles;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public RenderTarget createRenderTarget() {
        // Graphics drawn through the target change this image's own pixels.
        return new SimpleRenderTarget(image.createGraphics());
    }

    public Object getData() {
        return image;
    }

    public void save(final String filename) {
        try {
            final URL url = getClass().getResource("/resource/image/");
            System.out.println(url);

            // URL paths encode spaces as %20, which must be turned back into spaces to get a
            // usable file name.
            final File file = new File((url.getFile() + filename).replace(
                    "%20", " "));
            System.out.println(file);
            ImageIO.write(image, "png", file);
        } catch (final IOException e) {
            System.err.println("Could not save image: " + filename);
        }
    }

    @Override
    public boolean equals(final Object object) {
        if (object == this)
            return true;
        if (object == null)
            return false;
        if (object.getClass() != getClass())
            return false;
        final SimpleImage other = (SimpleImage) object;
        if (other.width != width)
            return false;
        if (other.height != height)
            return false;
        // Pixels are read as ARGB ints row by row, with scansize equal to the width, so equal
        // arrays mean identical images.
        final int[] otherRgb = new int[other.width * other.height];
        other.image.getRGB(0, 0, other.width, other.height, otherRgb, 0,
                other.width);
        final int[] rgb = new int[width * height];
        image.getRGB(0, 0, width, height, rgb, 0, width);
        if (!Arrays.equals(otherRgb, rgb))
            return false;
        return true;
    }

    /**
     * Equal images have equal sizes, so they hash alike.
     */
    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        // The PNG follows the default fields; readObject must read in the same order and recompute
        // the transient width and height.
        ImageIO.write(image, "png", oos);
    }

    private void readObject(final ObjectInputStream ois)
            throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
        image = ImageIO.read(ois);
        width = image.getWidth();
        height = image.getHeight();
    }
}
