/*
 * Moves one obstacle at a time from right to left and draws it, stepping through ten sprites, and
 * flashes a warning arrow while the obstacle is on the right part of the screen. loadSprites must
 * run before paint, since every sprite starts null. update moves the obstacle and picks the next
 * sprite once it has gone past; paint draws the sprite chosen by spriteIndex at positionX +
 * scrollOffset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.BikeGameCanvas;
import moving.ScreenSize;

public final class Obstacles {
	public Sprite sprite0;
	public Sprite sprite1;
	public Sprite sprite2;

	public Sprite sprite3;
	public Sprite sprite4;
	public Sprite sprite5;
	private Sprite warningSprite;
	public Sprite sprite6;
	public Sprite sprite7;
	public Sprite sprite8;
	public Sprite sprite9;

	private BikeGameCanvas game;
	/**
	 * Selects which of sprite0 to sprite9 paint draws; update raises it and paint sets it back to
	 * 0 when it reaches 10.
	 */
	private int spriteIndex = 0;
	public int positionX;
	public int scrollOffset;
	private int baseY = ScreenSize.height;

	public Obstacles(BikeGameCanvas game) {
		this.game = game;
		scrollOffset=0;
		// Screen x is positionX + scrollOffset, so the first obstacle starts at x = 1000.
		positionX=scrollOffset+1000;
	}

	public final void loadSprites() {
		// Each image holds three frames side by side, so the frame width is a third of the image
		// width; the arrow image holds two.
		sprite0 = new Sprite(BikeGameCanvas.incoming1Image,BikeGameCanvas.incoming1Image.getWidth()/3,BikeGameCanvas.incoming1Image.getHeight());
		sprite1 = new Sprite(BikeGameCanvas.incoming2Image,BikeGameCanvas.incoming2Image.getWidth()/3,BikeGameCanvas.incoming2Image.getHeight());
		sprite2 = new Sprite(BikeGameCanvas.incoming3Image,BikeGameCanvas.incoming3Image.getWidth()/3,BikeGameCanvas.incoming3Image.getHeight());
		sprite3 = new Sprite(BikeGameCanvas.incoming4Image,BikeGameCanvas.incoming4Image.getWidth()/3,BikeGameCanvas.incoming4Image.getHeight());
		sprite4 = new Sprite(BikeGameCanvas.incoming5Image,BikeGameCanvas.incoming5Image.getWidth()/3,BikeGameCanvas.incoming5Image.getHeight());
		sprite5 = new Sprite(BikeGameCanvas.incoming6Image,BikeGameCanvas.incoming6Image.getWidth()/3,BikeGameCanvas.incoming6Image.getHeight());
		sprite6 = new Sprite(BikeGameCanvas.incoming7Image,BikeGameCanvas.incoming7Image.getWidth()/3,BikeGameCanvas.incoming7Image.getHeight());
		sprite7 = new Sprite(BikeGameCanvas.incoming8Image,BikeGameCanvas.incoming8Image.getWidth()/3,BikeGameCanvas.incoming8Image.getHeight());
		sprite8 = new Sprite(BikeGameCanvas.incoming9Image,BikeGameCanvas.incoming9Image.getWidth()/3,BikeGameCanvas.incoming9Image.getHeight());
		sprite9 = new Sprite(BikeGameCanvas.incoming10Image,BikeGameCanvas.incoming10Image.getWidth()/3,BikeGameCanvas.incoming10Image.getHeight());
		warningSprite = new Sprite(game.arrowImage,game.arrowImage.getWidth()/2,game.arrowImage.getHeight());
	}

	public final void paint(Graphics g) {
		switch (spriteIndex) {
		case 0:
			// Y positions are fractions of the screen height; with a height of 320, baseY -
			// 3*baseY/7 is 320 - 137 = 183.
			sprite0.setPosition(positionX + scrollOffset, baseY - 3*baseY/7);
			sprite0.paint(g);
			break;
		case 1:
			sprite1.setPosition(positionX + scrollOffset, baseY - 3*baseY/7);
			sprite1.paint(g);
			break;
		case 2:
			sprite2.setPosition(positionX + scrollOffset, baseY - 3*baseY/7+5);
			sprite2.paint(g);
			break;
		case 3:
			sprite3.setPosition(positionX + scrollOffset, baseY/2+10);
			sprite3.paint(g);
			break;
		case 4:
			sprite4.setPosition(positionX + scrollOffset, 5*baseY /12);
			sprite4.paint(g);
			break;
		case 5:
			sprite5.setPosition(positionX + scrollOffset, baseY - 5*baseY/11);
			sprite5.paint(g);
			break;
		case 6:
			sprite6.setPosition(positionX + scrollOffset, 5*baseY/11);
			sprite6.paint(g);
			break;
		case 7:
			sprite7.setPosition(positionX + scrollOffset, 5*baseY/11);
			sprite7.paint(g);
			break;
		case 8:
			sprite8.setPosition(positionX + scrollOffset,5*baseY/11+10);
			sprite8.paint(g);
			break;
		case 9:
			sprite9.setPosition(positionX + scrollOffset,5*baseY/12);
			sprite9.paint(g);
			break;
		// Nothing is drawn on this paint; sprite0 is drawn from the next one.
		case 10:
			spriteIndex = 0;
			break;
		}
		// With a width of 240 the arrow shows while the obstacle's x is between 61 and 239, and
		// nextFrame switches between its two frames on each paint.
		if (!BikeGameCanvas.crashed && ((positionX + scrollOffset) > (ScreenSize.width/4)) && (positionX + scrollOffset) < ScreenSize.width) {
		warningSprite.nextFrame();
		warningSprite.setPosition(ScreenSize.width/10+ScreenSize.width/3,ScreenSize.height-BikeGameCanvas.adOffset-ScreenSize.height/4-30);
		warningSprite.paint(g);
		}
	}

	// Once the obstacle has left the range, the next one starts at the right edge
	public final void update() {
		System.out.println("move.......");
		// Both fields drop by 2, so the drawn x falls by 4 per call. scrollOffset runs from 0 down
		// to -1002, which takes 501 moving calls; the call after that resets.
		if (scrollOffset <= 0 && scrollOffset >= -1000) {
			if (ScreenSize.width <= 240) {
				scrollOffset -= 2;
				positionX -= 2;
			} else {
				scrollOffset -= 2;
				positionX -= 2;
			}

		} else {
			scrollOffset = 0;
			spriteIndex++;
			positionX = ScreenSize.width;
		}
	}
}
