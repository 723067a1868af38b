/*
 * Round-trips a SimpleImage through Java object serialization and checks that the copy equals the
 * original. A blank image of the same size and type compares unequal to the copy, which shows that
 * equality depends on pixel contents and that the pixels survive the stream.
 */
package engine.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class SimpleImageTest {

    @Test
    public void serializationKeepsThePixels() throws Exception {
        BufferedImage pixels = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        // This single non-zero pixel at (1,1) is all that separates the image from the blank 3x2
        // one compared at the end.
        pixels.setRGB(1, 1, 0x80ff0000);
        SimpleImage image = new SimpleImage(pixels);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(image);
        }
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(image, read);
        assertNotEquals(new SimpleImage(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB)), read);
    }
}
