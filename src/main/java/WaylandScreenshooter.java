/*
 * Opens a URL in the default browser, waits four seconds, then runs gnome-screenshot on the
 * current window to write path + fileName + ".png". It then sends ctrl+w through ydotool and
 * rescales that PNG in place to the requested width and height. The steps run in this order
 * because each one depends on the previous step's effect on the screen or file.
 */
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

import javax.imageio.ImageIO;

public class WaylandScreenshooter {

	public static void main(String[] args) {
		// Arguments are url, width, height, fileName and path, in that order; the two sizes must
		// parse as integers.
		captureScreenshot(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]), args[3], args[4]);
	}

	private static void openWebPage(String url) throws IOException {
		System.out.println("Opening web page: " + url);

		// Open the web page using the default web browser
		Desktop.getDesktop().browse(URI.create(url));
	}

	private static void captureScreenshot(String fileName, String path, String dir) throws IOException {
		System.out.println("Capturing screenshot...");

		// Query the screen dimensions
		Toolkit.getDefaultToolkit().getScreenSize();

		// Launch gnome-screenshot to capture the current window
		String[] command = { "gnome-screenshot", "-w", "-f", path + fileName + ".png" };

		try {
			Process process = Runtime.getRuntime().exec(command);
			// waitFor blocks until gnome-screenshot exits, and a nonzero exit code becomes an
			// IOException.
			if (process.waitFor() != 0)
				throw new IOException("gnome-screenshot exited with " + process.exitValue());
		} catch (InterruptedException e) {
			// Restores the interrupt flag before wrapping, so callers can still see the
			// interruption.
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}

		System.out.println("Screenshot saved at location: " + path + fileName + ".png");
	}

	private static void closeWebPage() {
		System.out.println("Closing web page...");

		// Send ctrl+w to close the current browser tab
		try {
			Runtime.getRuntime().exec("ydotool key ctrl+w");
		} catch (IOException e) {
			e.printStackTrace();
		}

		System.out.println("Web page closed.");
	}

	public static void captureScreenshot(String url, int width, int height, String fileName, String path) {
		try {
			openWebPage(url);
			// Gives the browser time to show the page before the window is grabbed.
			Thread.sleep(1000 * 4);
			captureScreenshot(fileName, path, path);
			closeWebPage();
			// The ".png" is appended inside resizeImage, so path "/tmp/" and fileName "shot"
			// resolve to "/tmp/shot.png".
			resizeImage(width, height, path + fileName);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}

	private static void resizeImage(int width, int height, String fileName) throws IOException {
		File originalFile = new File(fileName + ".png");
		BufferedImage originalImage = ImageIO.read(originalFile);

		BufferedImage resizedImage = new BufferedImage(width, height, originalImage.getType());
		Graphics2D g2d = resizedImage.createGraphics();
		// Scales the whole source into width by height, so the aspect ratio changes unless it
		// already matches.
		g2d.drawImage(originalImage, 0, 0, width, height, null);
		g2d.dispose();

		// Save the resized image
		ImageIO.write(resizedImage, "png", new File(fileName + ".png"));
	}

}
