package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.BikeGameCanvas;

public final class Background {

	public Sprite firstTile;
	public Sprite secondTile;

	private int offsetA, offsetB, offsetC, offsetD;
	private int loopCount = 0;
	public int loopsLeft = 5;

	public Background(BikeGameCanvas game) {
	}

	public final void reset() {
		offsetA = 0;
		offsetB = 0;
		offsetC = 0;
		offsetD = 0;
		loopCount = 0;
		loopsLeft = 5;
	}

	/**
	 * Each tile is drawn twice, side by side, so the gap left by the scroll is covered.
	 */
	public final void paint(Graphics g) {
		secondTile.setFrame(0);
		secondTile.setPosition(offsetA, 0);
		secondTile.paint(g);

		secondTile.setFrame(0);
		secondTile.setPosition(offsetA + secondTile.getWidth(), 0);
		secondTile.paint(g);

		firstTile.setFrame(0);
		firstTile.setPosition(offsetC, 0);
		firstTile.paint(g);

		firstTile.setFrame(0);
		firstTile.setPosition(offsetC + firstTile.getWidth(), 0);
		firstTile.paint(g);
	}

	// Every 10 wraps of the tile one loop is used up
	public final void scrollTiles() {

		// With a width of 240 the steps go 0, -5, ..., -240, and at -240 the offset wraps. That is
		// 49 calls per wrap, and 490 calls per lost loop.
		if (offsetA < -BikeGameCanvas.backgroundImage.getWidth() + 5) {
			offsetA = 0;
			loopCount++;
			if (loopCount == 10) {
				loopsLeft--;
				loopCount = 0;
			}
		} else {
			offsetA -= 5;
		}
	}

	public final void scrollOffsets() {
		if (offsetC < -BikeGameCanvas.backgroundImage.getWidth() + 5) {
			offsetC = 0;
		} else {
			offsetC -= 5;

		}
	}
}
