package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the host's Sprite (MicroEmulator 2.0.4), ahead of microemu-midp on the class path:
 * the host's pixel-level collidesWith finds a frame by the strip's rows where it needs its
 * columns, and throws on every frame but the first of a one-row strip. Only the members the game
 * calls; position, size and visibility stay the host's Layer.
 */
public class Sprite extends Layer {

	private Image image;
	private int columns;
	private int[] sequence;
	private int frame;

	/**
	 * Frames are numbered left to right, then top to bottom; the sequence is every frame in order.
	 */
	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		if (image.getWidth() % frameWidth != 0 || image.getHeight() % frameHeight != 0) {
			throw new IllegalArgumentException();
		}
		this.image = image;
		columns = image.getWidth() / frameWidth;
		sequence = new int[columns * (image.getHeight() / frameHeight)];
		for (int i = 0; i < sequence.length; i++) {
			sequence[i] = i;
		}
	}

	public void setFrameSequence(int[] sequence) {
		this.sequence = sequence;
		frame = 0;
	}

	/**
	 * Takes an index into the frame sequence.
	 */
	public void setFrame(int index) {
		frame = index;
	}

	public void nextFrame() {
		frame = (frame + 1) % sequence.length;
	}

	public final void paint(Graphics g) {
		if (isVisible()) {
			// Transform 0: the frame as it stands in the image.
			g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * At pixel level, true only where some pixel of the overlap is opaque in both current frames.
	 */
	public final boolean collidesWith(Sprite other, boolean pixelLevel) {
		if (!isVisible() || !other.isVisible()) {
			return false;
		}
		int left = Math.max(getX(), other.getX());
		int top = Math.max(getY(), other.getY());
		int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
		int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
		if (width <= 0 || height <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] mine = overlap(left, top, width, height);
		int[] others = other.overlap(left, top, width, height);
		for (int i = 0; i < mine.length; i++) {
			if ((mine[i] >>> 24) != 0 && (others[i] >>> 24) != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The current frame's pixels under the given screen area, which lies within this sprite.
	 */
	private int[] overlap(int left, int top, int width, int height) {
		int[] argb = new int[width * height];
		image.getRGB(argb, 0, width, frameX() + left - getX(), frameY() + top - getY(), width, height);
		return argb;
	}

	private int frameX() {
		return sequence[frame] % columns * getWidth();
	}

	private int frameY() {
		return sequence[frame] / columns * getHeight();
	}
}
