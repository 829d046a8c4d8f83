/*
 * Lays the three items out as equal bands centred on the screen, highlights the selected one, and
 * turns arrow keys, select or a tap into a choice that starts a run, opens help or leaves. init
 * must run first: before it the bands have zero height, so taps hit nothing.
 */
package moving;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The start menu: Play, Help and Exit, over the best score.
 */
public final class MenuScreen {

	private static final String[] items = { "Play", "Help", "Exit" };

	private Midlet midlet;
	private int selected = 0;
	private int centerX;
	private int top;
	private int itemHeight;

	public MenuScreen(Midlet midlet) {
		this.midlet = midlet;
	}

	public final void init(int width, int height) {
		centerX = width / 2;
		itemHeight = height / 8;
		// On a 320-high screen each band is 40 high and top is (320 - 120) / 2 = 100, so Play
		// spans y 100 to 140.
		top = (height - items.length * itemHeight) / 2;
		// The stored best score shows before the first run.
		BikeGameCanvas.loadMaxScore();
	}

	public final void paint(Graphics g) {
		g.drawImage(midlet.canvas.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < items.length; i++) {
			if (i == selected) {
				g.setColor(246, 234, 46);
			} else {
				g.setColor(255, 255, 255);
			}
			g.drawString(items[i], centerX, top + i * itemHeight, Graphics.TOP | Graphics.HCENTER);
		}
		g.setColor(0, 255, 64);
		g.drawString("Best: " + (int) BikeGameCanvas.maxScore, centerX, top + items.length * itemHeight,
				Graphics.TOP | Graphics.HCENTER);
	}

	public final void pointerPressed(int x, int y) {
		if (y >= top && y < top + items.length * itemHeight) {
			selected = (y - top) / itemHeight;
			choose();
		}
		midlet.canvas.repaint();
	}

	public final void keyPressed(int keyCode) {
		if (keyCode == -1) {
			// Adding items.length first keeps the remainder non-negative: up from Play (0) gives
			// 2, Exit.
			selected = (selected + items.length - 1) % items.length;
		} else if (keyCode == -2) {
			selected = (selected + 1) % items.length;
		} else if (keyCode == -5 || keyCode == Canvas.KEY_NUM5) {
			choose();
		}
	}

	private void choose() {
		if (selected == 0) {
			midlet.startGame();
		} else if (selected == 1) {
			BikeGameCanvas.switchToHelp();
		} else {
			// The history holds only what stood before the canvas, so this ends the MIDlet.
			midlet.navigator.goBack();
		}
	}
}
