package moving;

import java.util.TimerTask;

/**
 * The game loop: while the run is live the road, the traffic, the car and the fuel pickup move.
 */
public final class GameTask extends TimerTask {

	private BikeGameCanvas game;

	public GameTask(BikeGameCanvas game) {
		this.game = game;
	}

	public final void run() {
		if (BikeGameCanvas.currentState == BikeGameCanvas.stateGame && BikeGameCanvas.pressed
				&& !BikeGameCanvas.crashed) {
			// The player's press after the ready image starts the run.
			BikeGameCanvas.paused = false;
			game.scenery.scrollSky();
			game.scenery.scrollBackground();
			game.traffic.update();
			game.car.update();
			// The fuel pickup moves with the road and comes round again once past the left edge.
			game.fuelPickup.startX -= 5;
			if (game.fuelPickup.startX < -game.fuelPickup.sprite.getWidth()) {
				game.fuelPickup.startX = game.fuelPickup.baseX + ScreenSize.width;
			}
		}
		game.updateState();
	}
}
