/*
 * Writes a one-line HTML page to a temporary directory, has WaylandScreenshooter capture it at 320
 * by 200, then checks that a PNG with exactly those pixel dimensions appears there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.Test;

public class WaylandScreenshooterTest {

	@Test
	public void capturesPageAtRequestedSize() throws Exception {
		Path dir = Files.createTempDirectory("shot");
		Path page = Files.writeString(dir.resolve("page.html"), "<h1>Hello</h1>");

		// The directory goes in as a string ending in a slash, and the test expects the image at
		// that directory as "shot.png".
		WaylandScreenshooter.captureScreenshot(page.toUri().toString(), 320, 200, "shot", dir + "/");

		File shot = dir.resolve("shot.png").toFile();
		assertTrue(shot.exists());
		BufferedImage image = ImageIO.read(shot);
		assertEquals(320, image.getWidth());
		assertEquals(200, image.getHeight());
	}
}
