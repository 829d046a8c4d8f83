/*
 * startApp builds the canvas once, shows it through the navigator in menu state and asks the ad
 * network for ads with the canvas as listener. startGame records that the game timer exists so
 * destroyApp knows to stop it. checkRateMe pushes a prompt form while no RATEme value is stored,
 * and commandAction pops it again.
 */
package moving;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import adnetwork.AdNetwork;
import unnamed.Navigator;

/**
 * The start: shows the game canvas on its menu, asks for the ads and prompts to rate the game.
 */
public final class Midlet extends MIDlet implements CommandListener {

	static final String rateLink = "http://www.studio.example/";

	Navigator navigator = new Navigator(this);
	BikeGameCanvas canvas;
	private boolean timerStarted;
	Command rateCommand = new Command("Rate", Command.OK, 1);
	Command laterCommand = new Command("Later", Command.BACK, 2);

	protected final void startApp() {
		// The null check keeps a later startApp call from rebuilding the canvas or requesting ads
		// again.
		if (canvas == null) {
			canvas = new BikeGameCanvas(this);
			AdHolder.yOffset = BikeGameCanvas.adOffset;
			navigator.navigateTo(canvas);
			StartMenuScreen();
			AdNetwork.requestAds(canvas);
		}
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		if (timerStarted) {
			canvas.stopTimer();
		}
	}

	final void startGame() {
		timerStarted = true;
		canvas.startGame();
	}

	public final void StartMenuScreen() {
		BikeGameCanvas.currentState = BikeGameCanvas.stateMenu;
		canvas.stopEngine();
		canvas.repaint();
	}

	/**
	 * Asks the player to rate the game, unless the player already chose to.
	 */
	public final void checkRateMe() {
		// Later stores nothing, so the prompt comes back on the next call.
		if (SettingsStore.read("RATEme").length() == 0) {
			Form prompt = new Form("Rate the game");
			prompt.append("Enjoying the ride? Please rate the game.");
			prompt.addCommand(rateCommand);
			prompt.addCommand(laterCommand);
			prompt.setCommandListener(this);
			navigator.navigateTo(prompt);
		}
	}

	public final void commandAction(Command command, Displayable screen) {
		if (command == rateCommand) {
			SettingsStore.write("RATEme", "rated");
			try {
				// The setting is written before the request, so a failed request still ends the
				// prompts.
				platformRequest(rateLink);
			} catch (ConnectionNotFoundException e) {
			}
		}
		navigator.goBack();
	}
}
