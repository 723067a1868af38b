/*
 * Writes a two-chunk level image into a scratch folder under the test resources, splits it with
 * createLevelImages, checks the chunk files, then deletes the folder.
 */
package game.utility;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class LevelFormatTest {

    @Test
    public void savesEachChunkOfTheImage() throws Exception {
        File dir = new File(new File(getClass().getResource("/resource/image/").toURI()), "level-format-test");
        dir.mkdir();
        try {
            BufferedImage image = new BufferedImage(512, 256, BufferedImage.TYPE_INT_ARGB);
            // One red pixel at x 256 marks the origin of the second 256-pixel chunk.
            image.setRGB(256, 0, 0xFFFF0000);
            ImageIO.write(image, "png", new File(dir, "level.png"));
            LevelFormat.createLevelImages("level-format-test/level.png", "level-format-test");
            // The source image plus two chunk files.
            assertEquals(3, dir.list().length);
            // The first chunk's origin stays fully transparent.
            assertEquals(0, ImageIO.read(new File(dir, "image-00000000.png")).getRGB(0, 0));
            BufferedImage second = ImageIO.read(new File(dir, "image-00000001.png"));
            assertEquals(256, second.getWidth());
            assertEquals(0xFFFF0000, second.getRGB(0, 0));
        } finally {
            for (File file : dir.listFiles()) {
                file.delete();
            }
            dir.delete();
        }
    }
}
