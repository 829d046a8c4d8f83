package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.BikeGameCanvas;
import moving.ScreenSize;

/**
 * Draws one of three car sprites depending on the game state. Each car image holds three frames
 * side by side, so its width must be a multiple of 3 or the Sprite constructor throws.
 */
public final class Player2 {

	public Sprite firstSprite;
	public Sprite secondSprite;
	public Sprite thirdSprite;
	private BikeGameCanvas game;
	private int groundY = ScreenSize.height;
	private int spriteX;
	private int spriteY;

	private int idleFrames[] = { 0, 1 };
	private int runFrames[] = { 0, 1, 2 };
	private int jumpFrames[] = { 0, 1 };
	private int slideFrames[] = { 2 };

	public Player2(BikeGameCanvas game) {
		this.game = game;
		// Example: a height of 320 and an adOffset of 20 give 320 - 20 - 50 - 80 = 170.
		spriteY = groundY - BikeGameCanvas.adOffset - 50 - groundY / 4;
		spriteX = 2 * ScreenSize.width / 24;
	}

	public final void createSprites() {
		firstSprite = new Sprite(BikeGameCanvas.car1Image, BikeGameCanvas.car1Image.getWidth() / 3,
				BikeGameCanvas.car1Image.getHeight());
		secondSprite = new Sprite(BikeGameCanvas.car2Image, BikeGameCanvas.car2Image.getWidth() / 3,
				BikeGameCanvas.car2Image.getHeight());
		thirdSprite = new Sprite(BikeGameCanvas.car3Image, BikeGameCanvas.car3Image.getWidth() / 3,
				BikeGameCanvas.car3Image.getHeight());
		Sprite fourthSprite = new Sprite(BikeGameCanvas.blastImage, BikeGameCanvas.blastImage.getWidth(),
				BikeGameCanvas.blastImage.getHeight());
		firstSprite.setFrameSequence(idleFrames);
		secondSprite.setFrameSequence(runFrames);
		thirdSprite.setFrameSequence(jumpFrames);
	}

	public final void stopRunning() {
		game.keyHeld = false;
	}

	/**
	 * Only one sprite is drawn per frame, and collisionsEnabled wins over the other states. Only
	 * secondSprite uses the fixed spriteY; the others follow game.scrollY.
	 */
	public final void paint(Graphics g) {
		if (game.collisionsEnabled) {
			secondSprite.setPosition(spriteX, spriteY);
			secondSprite.paint(g);
		} else if (game.boosting) {
			firstSprite.setPosition(spriteX, game.scrollY);
			firstSprite.paint(g);
		} else if (game.slowingDown) {
			// This frame step is in addition to the one in update(), so this sprite can advance
			// twice per tick.
			thirdSprite.nextFrame();
			thirdSprite.setPosition(spriteX, game.scrollY);
			thirdSprite.paint(g);
		}
	}

	public final void update() {
		if (BikeGameCanvas.pressed && !BikeGameCanvas.paused) {
			// setFrameSequence resets the sprite to the first entry. Nothing here restores
			// idleFrames afterwards.
			if (game.scrollY == 100) {
				firstSprite.setFrameSequence(slideFrames);
			}
			firstSprite.nextFrame();
			secondSprite.nextFrame();
			thirdSprite.nextFrame();
		}
	}

}
