package moving;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Scales images to the screen, and holds the exit button.
 */
public final class ImageScaler {

	public static Image exitImage;

	static {
		try {
			exitImage = Image.createImage("/res/exit.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the image at exactly width by height, nearest pixel, transparency kept.
	 */
	public static Image scale(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int row = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}
}
