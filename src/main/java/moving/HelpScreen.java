/*
 * Paints the help lines over the game canvas's background and hands any input to the Midlet's
 * StartMenuScreen, which sets the menu state and repaints.
 */
package moving;

import javax.microedition.lcdui.Graphics;

/**
 * How to play. Any key or tap goes back to the menu.
 */
public final class HelpScreen {

	private static final String[] lines = { "Hold 5 or touch the screen", "to jump the traffic.",
			"Jump into the fuel can", "to fill up.", "Up/down and select", "pick an ad lane.",
			"Right soft key or the exit", "corner: back to the menu." };

	private BikeGameCanvas game;
	private Midlet midlet;

	public HelpScreen(BikeGameCanvas game, Midlet midlet) {
		this.game = game;
		this.midlet = midlet;
	}

	public final void paint(Graphics g) {
		g.drawImage(game.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(255, 255, 255);
		// Rows are spaced one font height plus 4 pixels apart from y 70; a 16-pixel font puts row
		// i at 70 + 20i.
		int lineHeight = g.getFont().getHeight() + 4;
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], game.getWidth() / 2, 70 + i * lineHeight, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public final void pointerPressed(int x, int y) {
		midlet.StartMenuScreen();
	}

	public final void keyPressed(int keyCode) {
		midlet.StartMenuScreen();
	}
}
