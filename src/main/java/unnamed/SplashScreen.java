package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.BikeGameCanvas;
import moving.ScreenSize;

public final class SplashScreen {
	private BikeGameCanvas game;


	public Sprite sprite;
	public int baseX;
	public int startX;

	public SplashScreen(BikeGameCanvas game) {
		this.game = game;
		baseX=0;
		startX=baseX+ScreenSize.width;
	}

	/**
	 * Draws only if fuelShowing was already true, then sets it. So the first paint after
	 * fuelShowing is cleared draws nothing.
	 */
	public final void paint(Graphics g) {
		if(game.fuelShowing){
		sprite.setFrame(0);
		sprite.setPosition(startX,ScreenSize.width/4);
		sprite.paint(g);
		}
		game.fuelShowing=true;
	}
}
