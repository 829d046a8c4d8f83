/*
 * Draws the player's vehicle with one of three animated sprites, chosen on each paint by flags on
 * the game canvas, and steps all three animations while a key is pressed and the game is not
 * paused. createSprites must run before paint or update, since the sprites start null. stopRunning
 * only clears the canvas's keyHeld flag.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.BikeGameCanvas;
import moving.ScreenSize;

public final class Player2 {

	public Sprite jumpSprite;
	public Sprite runSprite;
	public Sprite slowSprite;
	private BikeGameCanvas game;
	private int groundY = ScreenSize.height;
	private int spriteX;
	private int spriteY;

	private int jumpFrames[] = { 0, 1 };
	private int runFrames[] = { 0, 1, 2 };
	private int slowFrames[] = { 0, 1 };
	private int slideFrames[] = { 2 };

	public Player2(BikeGameCanvas game) {
		this.game = game;
		// With a height of 320 and adOffset 0, spriteY is 320 - 0 - 50 - 80 = 190.
		spriteY = groundY - BikeGameCanvas.adOffset - 50 - groundY / 4;
		// With a width of 240 this is 20.
		spriteX = 2 * ScreenSize.width / 24;
	}

	public final void createSprites() {
		// Each image is cut into three frames; jumpFrames and slowFrames use the first two, and
		// slideFrames the third.
		jumpSprite = new Sprite(BikeGameCanvas.car1Image, BikeGameCanvas.car1Image.getWidth() / 3,
				BikeGameCanvas.car1Image.getHeight());
		runSprite = new Sprite(BikeGameCanvas.car2Image, BikeGameCanvas.car2Image.getWidth() / 3,
				BikeGameCanvas.car2Image.getHeight());
		slowSprite = new Sprite(BikeGameCanvas.car3Image, BikeGameCanvas.car3Image.getWidth() / 3,
				BikeGameCanvas.car3Image.getHeight());
		jumpSprite.setFrameSequence(jumpFrames);
		runSprite.setFrameSequence(runFrames);
		slowSprite.setFrameSequence(slowFrames);
	}

	public final void stopRunning() {
		game.keyHeld = false;
	}

	/**
	 * Only one sprite is drawn per frame, and collisionsEnabled wins over the other states. Only
	 * runSprite uses the fixed spriteY; the others follow game.scrollY.
	 */
	public final void paint(Graphics g) {
		if (game.collisionsEnabled) {
			runSprite.setPosition(spriteX, spriteY);
			runSprite.paint(g);
		} else if (game.boosting) {
			jumpSprite.setPosition(spriteX, game.scrollY);
			jumpSprite.paint(g);
		} else if (game.slowingDown) {
			// Steps the frame on every paint, in addition to the step update gives while a key is
			// pressed.
			slowSprite.nextFrame();
			slowSprite.setPosition(spriteX, game.scrollY);
			slowSprite.paint(g);
		}
	}

	public final void update() {
		if (BikeGameCanvas.pressed && !BikeGameCanvas.paused) {
			// setFrameSequence resets the sprite to the first entry. Nothing here restores
			// jumpFrames afterwards.
			if (game.scrollY == 100) {
				jumpSprite.setFrameSequence(slideFrames);
			}
			jumpSprite.nextFrame();
			runSprite.nextFrame();
			slowSprite.nextFrame();
		}
	}

}
