package moving;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The ads shown in the top and bottom bands, and their links.
 */
public final class AdHolder {

	public static Image topImage, bottomImage, defaultImage;
	public static String topLink, bottomLink;
	// Moves the drawn bands with the touch bands (BikeGameCanvas.adOffset).
	public static int yOffset;

	static {
		try {
			defaultImage = Image.createImage("/res/ad.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
