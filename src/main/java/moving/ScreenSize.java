package moving;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas size, read from the device before the game canvas is built.
 */
public final class ScreenSize {

	public static int width;
	public static int height;

	static {
		Canvas probe = new Canvas() {
			protected void paint(Graphics g) {
			}
		};
		probe.setFullScreenMode(true);
		width = probe.getWidth();
		height = probe.getHeight();
	}
}
