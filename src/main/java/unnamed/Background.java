package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.BikeGameCanvas;

public final class Background {

	public Sprite backgroundTile;
	public Sprite skyTile;

	private int skyOffset, offsetB, backgroundOffset, offsetD;
	private int loopCount = 0;
	public int loopsLeft = 5;

	public Background(BikeGameCanvas game) {
	}

	public final void reset() {
		skyOffset = 0;
		offsetB = 0;
		backgroundOffset = 0;
		offsetD = 0;
		loopCount = 0;
		loopsLeft = 5;
	}

	/**
	 * Each tile is drawn twice, side by side, so the gap left by the scroll is covered.
	 */
	public final void paint(Graphics g) {
		skyTile.setFrame(0);
		skyTile.setPosition(skyOffset, 0);
		skyTile.paint(g);

		skyTile.setFrame(0);
		skyTile.setPosition(skyOffset + skyTile.getWidth(), 0);
		skyTile.paint(g);

		backgroundTile.setFrame(0);
		backgroundTile.setPosition(backgroundOffset, 0);
		backgroundTile.paint(g);

		backgroundTile.setFrame(0);
		backgroundTile.setPosition(backgroundOffset + backgroundTile.getWidth(), 0);
		backgroundTile.paint(g);
	}

	// Every 10 wraps of the tile one loop is used up
	public final void scrollSky() {

		// With a width of 240 the steps go 0, -5, ..., -240, and at -240 the offset wraps. That is
		// 49 calls per wrap, and 490 calls per lost loop.
		if (skyOffset < -BikeGameCanvas.backgroundImage.getWidth() + 5) {
			skyOffset = 0;
			loopCount++;
			if (loopCount == 10) {
				loopsLeft--;
				loopCount = 0;
			}
		} else {
			skyOffset -= 5;
		}
	}

	public final void scrollBackground() {
		if (backgroundOffset < -BikeGameCanvas.backgroundImage.getWidth() + 5) {
			backgroundOffset = 0;
		} else {
			backgroundOffset -= 5;

		}
	}
}
