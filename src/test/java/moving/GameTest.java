package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the MIDlet in the headless emulator, as the host does, and plays it through its canvas.
 * A run is driven tick by tick: the test cancels the game timer and runs the game loop itself.
 */
public class GameTest {

	private static final String studioLink = "http://www.studio.example/";

	private static boolean started;

	private Midlet midlet;
	private BikeGameCanvas canvas;
	private GameTask tick;

	@Before
	public void start() throws InterruptedException {
		// A new VM starts with these at zero; here they outlive the previous start.
		BikeGameCanvas.score = 0;
		BikeGameCanvas.maxScore = 0;
		// AdHolder loads its art from the device, so it is touched only once the emulator has run.
		if (started) {
			AdHolder.bottomLink = null;
		}
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240",
				"320", "moving.Midlet" });
		started = true;
		midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
		canvas = midlet.canvas;
		waitUntilShown(BikeGameCanvas.class);
		// The ad network answers each start; waiting here keeps its answer out of later tests.
		for (int i = 0; i < 100 && AdHolder.bottomLink == null; i++) {
			Thread.sleep(50);
		}
		// The rate prompt hides the canvas, which clears the crash; it has its own test.
		SettingsStore.write("RATEme", "rated");
	}

	@After
	public void networkOn() {
		System.clearProperty("adnetwork.off");
	}

	private Displayable waitUntilShown(Class type) throws InterruptedException {
		Display display = Display.getDisplay(midlet);
		for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
			Thread.sleep(50);
		}
		assertTrue(type.isInstance(display.getCurrent()));
		return display.getCurrent();
	}

	/** Play from the menu, then select past the intro and past the ready image. */
	private void startRun() {
		midlet.StartMenuScreen();
		canvas.keyPressed(-5);
		canvas.stopTimer();
		tick = new GameTask(canvas);
		canvas.keyPressed(-5);
		tick.run();
		canvas.keyPressed(-5);
	}

	/** Runs the game loop until the run stops, at the most for longer than a full tank lasts. */
	private void runUntilItEnds(boolean clearRoad) {
		for (int i = 0; i < 5000 && BikeGameCanvas.pressed; i++) {
			if (clearRoad) {
				canvas.traffic.positionX = 100000;
			}
			tick.run();
		}
	}

	@Test
	public void startShowsTheMenu() {
		assertEquals(BikeGameCanvas.stateMenu, BikeGameCanvas.currentState);
		canvas.paint(Image.createImage(240, 320).getGraphics());
	}

	@Test
	public void menuKeysMoveTheSelectionAndATapTakesTheItemUnderIt() {
		canvas.keyPressed(-2);
		canvas.keyPressed(-5);
		assertEquals(BikeGameCanvas.stateHelp, BikeGameCanvas.currentState);
		midlet.StartMenuScreen();
		// Play is the first item, from y 100 to 140 on a 320 high screen.
		canvas.pointerPressed(120, 110);
		assertEquals(BikeGameCanvas.stateGame, BikeGameCanvas.currentState);
		midlet.StartMenuScreen();
		// Up from Play wraps round to Exit.
		canvas.keyPressed(-1);
		canvas.keyPressed(53);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void helpShowsAndAnyKeyOrTapGoesBackToTheMenu() {
		canvas.keyPressed(-2);
		canvas.keyPressed(-5);
		canvas.paint(Image.createImage(240, 320).getGraphics());
		canvas.keyPressed(-7);
		assertEquals(BikeGameCanvas.stateMenu, BikeGameCanvas.currentState);
		canvas.keyPressed(-5);
		canvas.pointerPressed(10, 200);
		assertEquals(BikeGameCanvas.stateMenu, BikeGameCanvas.currentState);
	}

	@Test
	public void aRunScoresAndACrashEndsItWithTheBestScoreStored() {
		startRun();
		runUntilItEnds(false);
		assertTrue(BikeGameCanvas.crashed);
		assertTrue(BikeGameCanvas.score > 0);
		assertTrue(canvas.scenery.loopsLeft >= 0);
		assertEquals(String.valueOf(BikeGameCanvas.score), SettingsStore.read("MAXscore"));
	}

	@Test
	public void holdingFiveLiftsTheCarOverTheTraffic() {
		startRun();
		canvas.keyPressed(53);
		// The first car of the traffic comes from x 1000 and passes the player's car below x 20.
		for (int i = 0; i < 1000 && canvas.traffic.positionX + canvas.traffic.scrollOffset > -200; i++) {
			tick.run();
		}
		assertFalse(BikeGameCanvas.crashed);
		assertTrue(canvas.scrollY < ScreenSize.width / 2);
	}

	@Test
	public void jumpingIntoTheFuelCanFillsTheTank() {
		startRun();
		canvas.scenery.loopsLeft = 1;
		// On the way up the car takes its slide frame, as after any first jump.
		canvas.keyPressed(53);
		for (int i = 0; i < 200 && canvas.scenery.loopsLeft < 5; i++) {
			tick.run();
		}
		assertEquals(5, canvas.scenery.loopsLeft);
		assertFalse(BikeGameCanvas.crashed);
	}

	@Test
	public void anEmptyTankEndsTheRun() {
		startRun();
		canvas.scenery.loopsLeft = 0;
		// The road is kept clear of traffic while the last of the fuel burns.
		runUntilItEnds(true);
		assertTrue(BikeGameCanvas.crashed);
		assertTrue(canvas.scenery.loopsLeft < 0);
	}

	@Test
	public void aNewRunStartsItsFuelCountFromTheStart() {
		// Six wraps of the background in each run: ten wraps use up one unit of fuel.
		for (int run = 0; run < 2; run++) {
			startRun();
			for (int i = 0; i < 6 * (BikeGameCanvas.backgroundImage.getWidth() / 5 + 1); i++) {
				canvas.traffic.positionX = 100000;
				tick.run();
			}
		}
		assertEquals(5, canvas.scenery.loopsLeft);
	}

	@Test
	public void theRatePromptShowsAfterACrashUntilThePlayerRates() throws InterruptedException {
		SettingsStore.write("RATEme", "");
		startRun();
		runUntilItEnds(false);
		midlet.commandAction(midlet.laterCommand, waitUntilShown(Form.class));
		waitUntilShown(BikeGameCanvas.class);
		startRun();
		runUntilItEnds(false);
		midlet.commandAction(midlet.rateCommand, waitUntilShown(Form.class));
		waitUntilShown(BikeGameCanvas.class);
		startRun();
		runUntilItEnds(false);
		Thread.sleep(300);
		assertSame(canvas, Display.getDisplay(midlet).getCurrent());
	}

	@Test
	public void anAdLaneOpensItsLinkAndStopsTheRun() throws InterruptedException {
		final Vector messages = new Vector();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				messages.addElement(text);
			}
		});
		startRun();
		canvas.keyPressed(-1);
		canvas.keyPressed(-5);
		assertFalse(BikeGameCanvas.pressed);
		// The headless device reports the request from a thread of its own.
		for (int i = 0; i < 100 && messages.toString().indexOf("http://localhost/ad") < 0; i++) {
			Thread.sleep(50);
		}
		assertTrue(messages.toString().indexOf("http://localhost/ad") >= 0);
	}

	@Test
	public void theRightSoftKeyOrTheExitCornerGoesBackToTheMenu() {
		startRun();
		canvas.keyPressed(-7);
		assertEquals(BikeGameCanvas.stateMenu, BikeGameCanvas.currentState);
		startRun();
		canvas.pointerPressed(235, 315);
		assertEquals(BikeGameCanvas.stateMenu, BikeGameCanvas.currentState);
	}

	@Test
	public void anAdLanePausesTheRunAndTheGameLaneResumesIt() {
		startRun();
		tick.run();
		canvas.keyPressed(-2);
		assertFalse(BikeGameCanvas.paused || BikeGameCanvas.pressed || BikeGameCanvas.crashed);
		double before = BikeGameCanvas.score;
		for (int i = 0; i < 100; i++) {
			tick.run();
		}
		assertEquals(before, BikeGameCanvas.score, 0);
		canvas.keyPressed(-1);
		for (int i = 0; i < 100; i++) {
			canvas.traffic.positionX = 100000;
			tick.run();
		}
		assertTrue(BikeGameCanvas.score > before);
	}

	@Test
	public void anotherSizeShowsTheOrientationMessageAndTurnsInputOff() {
		canvas.sizeChanged(320, 240);
		canvas.keyPressed(-5);
		canvas.pointerPressed(120, 110);
		assertEquals(BikeGameCanvas.stateMenu, BikeGameCanvas.currentState);
		Image screen = Image.createImage(240, 320);
		canvas.paint(screen.getGraphics());
		int[] pixel = new int[1];
		screen.getRGB(pixel, 0, 1, 0, 0, 1, 1);
		assertEquals(0x191919, pixel[0] & 0xffffff);
		canvas.sizeChanged(240, 320);
		canvas.keyPressed(-5);
		assertEquals(BikeGameCanvas.stateGame, BikeGameCanvas.currentState);
	}

	@Test
	public void theNetworksAdsFillBothLanesAndAMissingImageFallsBackToTheDefault() {
		assertEquals("http://localhost/ad", AdHolder.topLink);
		assertEquals("http://localhost/ad", AdHolder.bottomLink);
		assertNotNull(AdHolder.topImage);
		assertSame(AdHolder.topImage, AdHolder.bottomImage);
		Vector ads = new Vector();
		ads.addElement(null);
		ads.addElement("http://localhost/other");
		canvas.adsReceived(ads);
		assertSame(AdHolder.defaultImage, AdHolder.topImage);
		assertSame(AdHolder.defaultImage, AdHolder.bottomImage);
		assertEquals(studioLink, AdHolder.bottomLink);
	}

	@Test
	public void withTheNetworkOffTheDefaultAdShows() throws InterruptedException {
		System.setProperty("adnetwork.off", "true");
		start();
		assertSame(AdHolder.defaultImage, AdHolder.topImage);
		assertSame(AdHolder.defaultImage, AdHolder.bottomImage);
		assertEquals(studioLink, AdHolder.topLink);
		assertEquals(studioLink, AdHolder.bottomLink);
	}
}
