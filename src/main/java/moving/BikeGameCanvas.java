/*
 * Runs a lane-based driving game on a full-screen MIDP canvas, and also hosts the menu, the help
 * screen and two ad strips. The constructor scales every image from the screen's short and long
 * sides, builds sprites from them and prepares a looping engine sound. startGame then resets the
 * shared static flags and starts a timer task. Touch and key handlers set keyHeld, pressed, paused
 * and currentLane, and updateState forces a synchronous repaint before it adjusts the speed flags.
 * paint draws the current state, checks collisions and fuel, and calls endGame, which stores the
 * best score through SettingsStore under the key MAXscore.
 */
package moving;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.AdListener;
import unnamed.Background;
import unnamed.Obstacles;
import unnamed.Player2;
import unnamed.SplashScreen;

/**
 * Canvas to run the game
 */
public final class BikeGameCanvas extends Canvas implements AdListener{

	static {
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}
	
	/**
	 * Copied from ScreenSize at construction; sizeChanged compares later sizes against ScreenSize
	 * itself, not against these copies.
	 */
	private int screenWidth = ScreenSize.width;
	private int screenHeight = ScreenSize.height;
	public static Image backgroundImage,blastImage;
	private static Image skyImage;
	public Midlet midlet;
	public Image arrowImage,background;
	/**
	 * False while the reported canvas size differs from ScreenSize. paint then shows only a
	 * warning, and every key and pointer handler ignores input.
	 */
	private boolean sizeOk=true;
	/**
	 * Static, so these flags are shared with every other user of the class. crashed is set by
	 * endGame, pressed marks the play lane as active and enables scoring, and paused selects the
	 * ready overlay in paint.
	 */
	public static boolean crashed=false, paused=true, pressed=false;
	/**
	 * Set by startGame. While it is true, paint draws only the help image. The first tap in the
	 * play area or a select on the play lane clears it and sets paused.
	 */
	private static boolean introShowing=false;
	/**
	 * Smaller and larger screen dimension. Images are sized from these, so they keep the same size
	 * whichever way the screen is reported.
	 */
	private int shortSide=0,longSide=0;

	Background scenery;
	Player2 car;
	SplashScreen fuelPickup;
	public static Image fuelBarImage;
	private Sprite blastSprite;
	Obstacles traffic;


	public boolean keyHeld;
	/**
	 * Raised by one point per 31 paints while driving. Stored as text, such as 12.0, which
	 * Float.parseFloat reads back in loadMaxScore.
	 */
	public static double score;
	public static double maxScore;
	// timer
	private Timer gameTimer;
	public boolean collisionsEnabled = true;
	public boolean slowingDown = false;
	public boolean boosting = false;
	public  static Image car1Image,car2Image,car3Image;
	public static Image incoming1Image,incoming2Image,incoming3Image,incoming4Image,
	incoming5Image,incoming6Image,incoming7Image,incoming8Image,
	incoming9Image,incoming10Image;


	private static Image gameOverImage,readyImage,pauseImage;
	/**
	 * hitDetected is set by any enabled traffic collision, and outOfFuel is set once loopsLeft
	 * drops below zero. Either one makes paint call endGame, and startGame clears both.
	 */
	private static boolean hitDetected=false, outOfFuel=false;



	MenuScreen menu;

	public boolean stopRequested;
	public boolean fuelShowing = true;
	public boolean speedingUp;
	private HelpScreen help;

	public static int adOffset=0;


	/**
	 * Lane 0 selects the top ad strip, defaultLane is the road, and defaultLane + 1 selects the
	 * bottom ad strip. paint draws a yellow bar for a selected ad lane.
	 */
	int currentLane = 1;

	private int defaultLane = 1;

	/**
	 * State codes for currentState. It starts at 0, which matches none of them, so paint draws
	 * only the ad strip and exit button until a state is set.
	 */
	public static int stateGame=1;
	public static int stateHelp=2;
	public static int stateMenu=3;
	public static int currentState=0;



	/**
	 * Both entries are true, so the constructor sets minLane to 0 and maxLane to 2, and lane
	 * selection cycles through both ad strips.
	 */
	private static boolean[] adsVisible = { true, true };
	/**
	 * Set to half the screen width by startGame, and lowered by 20 per updateState call while the
	 * key is held.
	 */
	public int scrollY=0;

	private int canvasHeight=this.getHeight();
	private int canvasWidth=this.getWidth();

	private static Image helpImage;

	private int minLane;

	private int maxLane;
	private Player engineSound;
	/**
	 * Counts paints between score points; it is reset to 0 after each point and by startGame.
	 */
	private int frameCount=0;

	/**
	 * Set to 1 by startGame and cleared by endGame, so midlet.checkRateMe runs at most once per
	 * run.
	 */
	private int rateMePending;

	/**
	 * Any size other than the one in ScreenSize, such as after a rotation, blocks play until the
	 * original size returns.
	 */
	protected final void sizeChanged(int w, int h) {
		if (w == ScreenSize.width && h == ScreenSize.height) {
			sizeOk = true;
		} else {
			sizeOk = false;
		}
	}

	/**
	 * The order of steps matters here. Images must load before the sprites near the end are built
	 * from them, and loadIncomingImages also initializes the menu with the screen size.
	 */
	public BikeGameCanvas(Midlet midlet) {
		setFullScreenMode(true);
		this.midlet=midlet;

		// Example: a screen 240 pixels tall gets adOffset 15. That shrinks the top ad touch band
		// to y below 35 and starts the bottom band at y 205.
		if(screenHeight<=240){
			adOffset=15;
		}
		else{
			adOffset=0;
		}

		// Example: a 240 x 320 portrait screen gives shortSide 240 and longSide 320, and a 320 x
		// 240 screen gives the same pair.
		if(screenWidth<screenHeight){
			shortSide=screenWidth;
			longSide=screenHeight;
		}
		else{
			shortSide=screenHeight;
			longSide=screenWidth;
		}
		// menu screen
		menu = new MenuScreen(midlet);
		// help screen
		this.help = new HelpScreen(this,midlet);

		scenery = new Background(this);
		car = new Player2(this);
		// obstacles here at front of the screen
		traffic = new Obstacles(this);
		fuelPickup = new SplashScreen(this);

		// Loading background images
		try {
			System.out.println("1");
			// Background layers are scaled to longSide wide and shortSide high. Each group of
			// loads has its own try block, so a missing file leaves only the fields in that group
			// null.
			this.backgroundImage = ImageScaler.scale(Image.createImage("/res/item/background/background1.png"), longSide, shortSide);		
			this.skyImage = ImageScaler.scale(Image.createImage("/res/item/background/sky2.png"), longSide, shortSide);
			ImageScaler.scale(Image.createImage("/res/item/background/background1.png"), longSide, shortSide);
			this.helpImage = ImageScaler.scale(Image.createImage("/res/item/background/helpintro.png"), longSide, shortSide);
			this.background = ImageScaler.scale(Image.createImage("/res/background.png"), longSide, shortSide);
			System.out.println("2");
		} catch (IOException e) {
			//Dont care
		}
		// Overlay images are five sixths of the short side wide and five sixteenths of the long
		// side high; for 240 x 320 that is 200 x 100 in integer math.
		try {
			System.out.println("3");
			// Loading Other Image
			this.gameOverImage = ImageScaler.scale(Image.createImage("/res/item/gameOver/gameover.png"), shortSide*5/6, longSide*5/16);
			System.out.println("4");
		} catch (IOException e) {
			//Dont care
		}
		try {
			System.out.println("5");
			//Loading ReadY IMage
			this.readyImage = ImageScaler.scale(Image.createImage("/res/item/gameOver/ready.png"), shortSide*5/6, longSide*5/16);
			System.out.println("6");
		} catch (IOException e) {
			//Dont care
		}
		try {
			System.out.println("7");
			//Loading Pause IMage
			this.pauseImage = ImageScaler.scale(Image.createImage("/res/item/gameOver/pause.png"), shortSide*5/6, longSide*5/16);		
			System.out.println("8");
		} catch (IOException e) {
			//Dont care
		}

		// Loading Car Images
		loadCarImages();
		// Loading Car Incoming  Images
		loadIncomingImages();

		//Loading Blast Image
		loadBlastImage();

		//Loading Arrow Image
		loadArrowImage();

		//Loading Fuel Image
		loadFuelImage();


		// These sprites read the width of images loaded above. If one of those images failed to
		// load, the getWidth call throws and the canvas is never created.
		this.scenery.backgroundTile = new Sprite(backgroundImage, backgroundImage.getWidth(), backgroundImage.getHeight());
		this.scenery.skyTile = new Sprite(skyImage, skyImage.getWidth(), skyImage.getHeight());		
		car.createSprites();
		traffic.loadSprites();
		this.fuelPickup.sprite = new Sprite(fuelBarImage, fuelBarImage.getWidth(), fuelBarImage.getHeight());

		// blast strip holds five frames side by side
		this.blastSprite = new Sprite(blastImage, blastImage.getWidth() / 5 , blastImage.getHeight());
		
		try {
			System.out.println("9");
			// A creation failure is only printed and leaves engineSound null. Every later use
			// checks for null, so in that case the game runs without sound.
			engineSound = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/bike.wav"), "audio/x-wav");
			System.out.println("10");
		}catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		} 
		// loop forever
		if (engineSound != null) {
			engineSound.setLoopCount(-1); 
			try {
				// realize and prefetch acquire the player's resources now, so that start in
				// startEngine can begin playback sooner. A failure in either call is only printed.
				engineSound.realize();
			} catch (MediaException e) {
				e.printStackTrace();
			}
			try {
				engineSound.prefetch();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}

		sizeOk = true;
		// The lane bounds follow from which ad strips are visible: a hidden top strip raises
		// minLane to 1, and a hidden bottom strip lowers maxLane to defaultLane.
		if (adsVisible[0]) {
			minLane = 0;
		} else {
			minLane = 1;
		}

		if (adsVisible[1]) {
			maxLane = defaultLane + 1;
		} else {
			maxLane = defaultLane;
		}
	}



	public final void startGame() {
		rateMePending = 1;
		// The timer is created only on the first call, so a restarted run keeps the same task,
		// which fires every millisecond after a 1 ms delay.
		if (gameTimer == null) {
			gameTimer = new Timer();
			gameTimer.schedule(new GameTask(this), 1, 1);
		}
		this.introShowing=true;
		this.pressed=false;
		this.car.stopRunning();
		this.traffic.scrollOffset=0;
		// Traffic restarts 1000 units ahead of the reset scroll offset.
		this.traffic.positionX=traffic.scrollOffset+ 1000;
		this.scenery.reset();
		this.currentState=stateGame;
		this.crashed = false;
		this.hitDetected=false;
		this.outOfFuel=false;
		this.paused = false;
		this.currentLane = defaultLane;
		this.frameCount=0;
		// Called before score is zeroed, so the last run's score is still compared against the
		// stored best and written if it beats it.
		loadMaxScore();
		score=0;
		// Example: a 240-pixel wide screen starts scrollY at 120.
		this.scrollY=screenWidth/2;


	}



	/**
	 * Only valid after startGame, the only place where gameTimer is created.
	 */
	public final void stopTimer() {
		gameTimer.cancel();
	}

	/**
	 * Starts the engine sound while the game is running, otherwise stops it.
	 */
	public final void startEngine() {
		if(currentState==stateGame){
		if (!crashed && !paused&&!introShowing) {
			try {
				if (engineSound != null)
					engineSound.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		} else {
			stopEngine();
		}
		}
		else{
			stopEngine();
		}
	}

	/**
	 * Stops the engine sound.
	 */
	public final void stopEngine() {
		try {
			if (engineSound != null)
				engineSound.stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sizes are fixed fractions of the screen sides; on 240 x 320 the arrow comes out about 32 x
	 * 38 pixels.
	 */
	private void loadArrowImage() {
		try {


			int imageWidth=(int) (shortSide * 0.13333333333333333);
			int imageHeight=(int) (longSide * 0.11875);
			System.out.println("11");
			this.arrowImage = ImageScaler.scale(Image.createImage("/res/item/arrow/arrow2.png"), imageWidth, imageHeight);
			System.out.println("12");
		} catch (IOException e) {
			//Dont care
		}

	}

	private void loadFuelImage() {
		try {


			int imageWidth=(int) (shortSide * 0.38333333333333336);
			int imageHeight=(int) (longSide * 0.14375);
			System.out.println("13");
			this.fuelBarImage = ImageScaler.scale(Image.createImage("/res/item/fulebar/full.png"), imageWidth, imageHeight);
			System.out.println("14");
		} catch (IOException e) {
			//Dont care
		}
	}

	/**
	 * The strip is scaled to five frame widths, so dividing by 5 in the constructor gives one
	 * frame about 50 pixels wide on a 240-pixel short side.
	 */
	private void loadBlastImage() {
		try {


			int imageWidth=(int) (shortSide * 0.20833333333333337);
			int imageHeight=(int) (longSide * 0.15625);
			System.out.println("15");
			this.blastImage = ImageScaler.scale(Image.createImage("/res/item/blast/blast.png"), imageWidth*5, imageHeight);
			System.out.println("16");
		} catch (IOException e) {
			//Dont care
		}
	}

	/**
	 * car1 and car3 share one try block, so if car1 fails, car3 is skipped too. That block catches
	 * every Exception, not only IOException. Each image is scaled to three times the computed
	 * width.
	 */
	private void loadCarImages(){

		try {


			int imageWidth=(int) (shortSide * 0.4041666666666666);
			int imageHeight=(int) (longSide * 0.16875);
			System.out.println("17");
			this.car1Image =  ImageScaler.scale(Image.createImage("/res/item/gameObject/car1.png"), imageWidth*3, imageHeight);
			this.car3Image =  ImageScaler.scale(Image.createImage("/res/item/gameObject/car3.png"), imageWidth*3, imageHeight);
			System.out.println("18");
		} catch (Exception e) {
			//Dont care

		}
		try {
			int imageWidth=(int) (shortSide * 0.4041666666666666);
			int imageHeight=(int) (longSide * 0.16875);
			System.out.println("19");
			this.car2Image =  ImageScaler.scale(Image.createImage("/res/item/gameObject/car2.png"), imageWidth*3, imageHeight);

			System.out.println("20");
		} catch (IOException e) {
			//Dont care
		}
	}
	/**
	 * Each image after the first two loads in its own try block with its own size fractions, so
	 * one missing file leaves only that field null. All of them are scaled to three times the
	 * computed width.
	 */
	private void loadIncomingImages(){

		try {


			int imageWidth=(int) (shortSide * 0.44583333333333336);
			int imageHeight=(int) (longSide * 0.1);
			System.out.println("21");

			this.incoming1Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming1.png"), imageWidth*3, imageHeight);
			this.incoming2Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming2.png"), imageWidth*3, imageHeight);
			System.out.println("22");
		} catch (IOException e) {
			//don't care	

		}
		System.out.println("23");
		try {
			int imageWidth=(int) (shortSide * 0.39166666);
			int imageHeight=(int) (longSide * 0.09375);
			incoming3Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming3.png"), imageWidth*3, imageHeight);
		} catch (IOException e) {
			//don't care	
		}
		System.out.println("24");
		try {
			int imageWidth=(int) (shortSide * 0.45);
			int imageHeight=(int) (longSide * 0.13125);
			incoming4Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming4.png"), imageWidth*3, imageHeight);
		} catch (IOException e) {
			//don't care	
		}System.out.println("25");
		try {
			int imageWidth=(int) (shortSide * 0.591666666666);
			int imageHeight=(int) (longSide * 0.20625);
			incoming5Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming5.png"), imageWidth*3, imageHeight);
		} catch (IOException e) {
			//don't care	
		}System.out.println("26");
		try {
			int imageWidth=(int) (shortSide * 0.5833333333333334);
			int imageHeight=(int) (longSide * 0.1375);
			incoming6Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming6.png"), imageWidth*3, imageHeight);
		} catch (IOException e) {
			//don't care	
		}System.out.println("27");
		try {
			int imageWidth=(int) (shortSide * 0.6166666666666667);
			int imageHeight=(int) (longSide * 0.175);
			incoming7Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming7.png"), imageWidth*3, imageHeight);
		} catch (IOException e) {
			//don't care	
		}System.out.println("28");
		try {
			int imageWidth=(int) (shortSide * 0.5916666666666667);
			int imageHeight=(int) (longSide * 0.175);
			incoming8Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming8.png"), imageWidth*3, imageHeight);
		} catch (IOException e) {
			//don't care	
		}System.out.println("29");
		try {
			int imageWidth=(int) (shortSide * 0.5166666666666667);
			int imageHeight=(int) (longSide * 0.15625);
			incoming9Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming9.png"), imageWidth*3, imageHeight);
		} catch (IOException e) {
			//don't care	
		}System.out.println("30");
		try {
			int imageWidth=(int) (shortSide * 0.5333333333333333);
			int imageHeight=(int) (longSide * 0.20625);
			incoming10Image = ImageScaler.scale(Image.createImage("/res/item/gameObject/incoming10.png"), imageWidth*3, imageHeight);
		} catch (IOException e) {
			//don't care	
		}
		System.out.println("31");

		// The menu is initialized here rather than directly in the constructor, so this method
		// must run before the menu is painted or receives input.
		this.menu.init(screenWidth,screenHeight);
		System.out.println("32");


	}
	/**
	 * When the canvas is hidden, all four run flags are cleared and the engine stops. On return,
	 * paint's overlay checks therefore pick the pause image.
	 */
	protected final void hideNotify(){
		BikeGameCanvas.paused = false;
		BikeGameCanvas.pressed = false;
		BikeGameCanvas.crashed = false;
		BikeGameCanvas.introShowing = false;

		super.hideNotify();
		this.stopEngine();
		this.pressed=false;

	}
	/**
	 * The engine stays silent after the canvas is shown again, until paint sees pressed and calls
	 * startEngine.
	 */
	protected final void showNotify(){

		this.stopEngine();

	}

	protected final void pointerPressed(int x, int y) {

		if (this.sizeOk) {
			// In the game state, touches are checked by region in this order: exit corner, bottom
			// ad band, top ad band, then the play area. Other states pass the touch on to the menu
			// or the help screen.
			if (currentState==stateGame && currentState != stateMenu) {

				if (currentState == stateGame) {
					// The exit corner matches the exitImage drawn at the bottom right in paint,
					// and a tap there returns to the menu.
					if ((x > (screenWidth - ImageScaler.exitImage.getWidth())) && (y > (screenHeight - ImageScaler.exitImage.getHeight()))) {
						BikeGameCanvas.pressed = false;
						BikeGameCanvas.pressed = BikeGameCanvas.paused = false;
						this.midlet.StartMenuScreen();
					} else if (y >= ((screenHeight - 50) + adOffset)) {
						System.out.println("Bottum ADS");
						this.currentLane = defaultLane + 1;
						handleSelect();
					} else if (y < (50 - adOffset)) {
						System.out.println("top ADS");
						this.currentLane = 0;
						handleSelect();
					} else if (BikeGameCanvas.introShowing) {
						BikeGameCanvas.introShowing = false;
						BikeGameCanvas.paused = true;
					} else {
						// A tap in the play area starts holding the throttle and selects the road
						// lane, unless the car has crashed.
						if (!crashed) {
							this.keyHeld = true;
							this.currentLane = defaultLane;
							BikeGameCanvas.pressed = true;
						}
					}
				}
				// Forces an immediate repaint, then applies the new keyHeld value to the speed
				// flags.
				updateState();
			} else if (currentState == stateMenu) {
				this.menu.pointerPressed(x, y);
			} else {
				this.help.pointerPressed(x, y);
			}
		}
	}

	/**
	 * A release in the exit corner clears pressed and steps the lane selection up through
	 * moveLaneUp. Anywhere else, it ends the hold only while pressed is still set.
	 */
	protected final void pointerReleased(int x, int y) {

		if (sizeOk) {

			if ((x > (screenWidth - ImageScaler.exitImage.getWidth())) && (y > (screenHeight - ImageScaler.exitImage.getHeight()))) {
				BikeGameCanvas.pressed = false;
				moveLaneUp();
			} else if (BikeGameCanvas.pressed) {
				this.keyHeld = false;
			}

		}
	}

	protected final void pointerDragged(int x, int y) {
	}

	/**
	 * Paints the canvas
	 */

	protected final void paint(Graphics g) {

		// Once the size no longer matches, only this warning is drawn, and pressed is cleared so
		// the run does not continue unseen.
		if (!sizeOk) {
			pressed = false;
			int width = getWidth();
			int height = getHeight();
			g.setColor(25, 25, 25);
			g.fillRect(0, 0, width, height);
			g.setColor(255, 255, 255);
			g.drawString("screen orientation change", width / 2, 55, Graphics.TOP | Graphics.HCENTER);
			g.drawString("is not supported", width / 2, 75, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Please switch back to", width / 2, 95, Graphics.TOP | Graphics.HCENTER);
			g.drawString("previous screen orientation", width / 2, 115, Graphics.TOP | Graphics.HCENTER);
			return;
		}

		g.setColor(25, 25, 25);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(255, 255, 255);
		if (currentState ==BikeGameCanvas.stateGame) {

			// While the intro is showing, the game scene, scoring and collision checks are all
			// skipped.
			if (BikeGameCanvas.introShowing) {
				g.drawImage(helpImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				
			} else {
				// Runs every frame and writes the stored best whenever the running score has
				// reached it.
				this.loadMaxScore();
				this.scenery.paint(g);
				
				this.car.paint(g);
				// obstacles here at front of the screen
				this.traffic.paint(g);
				this.fuelPickup.paint(g);
				g.setColor(0, 255, 64);
				g.drawString("Score:" + ((int) score), screenWidth / 16, 50-AdHolder.yOffset, Graphics.TOP | Graphics.LEFT);
				g.setColor(255, 255, 255);
				g.drawRoundRect(this.getWidth()/2, (this.screenHeight/10)+AdHolder.yOffset, this.getWidth()/2, this.getHeight()/32, 16, 8);
				// The fuel bar width follows loopsLeft. On a 240-pixel wide screen, 5 gives 120, 4
				// gives 100, 3 gives 80, 2 gives 60, 1 gives a yellow 40, and 0 gives a red 7.
				// Below zero, no bar is filled and outOfFuel is set.
				if(this.scenery.loopsLeft==5){
					g.setColor(0, 200, 0);
					g.fillRoundRect(this.getWidth()/2, (this.screenHeight/10)+AdHolder.yOffset, this.getWidth()/2, this.getHeight()/32, 16, 8);
				}else if(this.scenery.loopsLeft==4){
					g.setColor(0, 200, 0);
					g.fillRoundRect(this.getWidth()/2, (this.screenHeight/10)+AdHolder.yOffset, (this.getWidth()/4)+40, this.getHeight()/32, 16, 8);
				}else if(this.scenery.loopsLeft==3){
					g.setColor(0, 200, 0);
					g.fillRoundRect(this.getWidth()/2, (this.screenHeight/10)+AdHolder.yOffset, (this.getWidth()/4)+20, this.getHeight()/32, 16, 8);
				}else if(this.scenery.loopsLeft==2){
					g.setColor(0, 200, 0);
					g.fillRoundRect(this.getWidth()/2, (this.screenHeight/10)+AdHolder.yOffset, this.getWidth()/4, this.getHeight()/32, 16, 8);
				}else if(this.scenery.loopsLeft==1){
					g.setColor(255, 255, 53);
					g.fillRoundRect(this.getWidth()/2, (this.screenHeight/10)+AdHolder.yOffset, (this.getWidth()/4)-20, this.getHeight()/32, 16, 8);
				}else if(this.scenery.loopsLeft==0){
					g.setColor(255, 0,0);
					g.fillRoundRect(this.getWidth()/2, (this.screenHeight/10)+AdHolder.yOffset, this.getWidth()/32, this.getHeight()/32, 16, 8);
				}
				else if(this.scenery.loopsLeft<0){
					// out of fuel
					outOfFuel=true;
				}

				// Scoring, collisions and refuelling run only while pressed is set and the game is
				// neither paused nor showing the intro.
				if (pressed) {

					if (!BikeGameCanvas.paused&&!BikeGameCanvas.introShowing) {
						// one point every 31 frames
						if(frameCount==30){
							score++;
							frameCount=0;
						}
						else{
							frameCount++;
						}
						// A hit on any of the ten traffic sprites counts, but only while
						// collisionsEnabled is set; updateState turns it off while the key is
						// held.
						if (this.car.runSprite.collidesWith(this.traffic.sprite0, true)&&collisionsEnabled) {
							hitDetected=true;
						}
						if (this.car.runSprite.collidesWith(this.traffic.sprite1, true)&&collisionsEnabled) {
							hitDetected=true;
						}
						if (this.car.runSprite.collidesWith(this.traffic.sprite2, true)&&collisionsEnabled) {
							hitDetected=true;
						}
						if (this.car.runSprite.collidesWith(this.traffic.sprite3, true)&&collisionsEnabled) {
							hitDetected=true;
						}
						if (this.car.runSprite.collidesWith(this.traffic.sprite4, true)&&collisionsEnabled) {
							hitDetected=true;
						}
						if (this.car.runSprite.collidesWith(this.traffic.sprite5, true)&&collisionsEnabled) {
							hitDetected=true;
						}
						if (this.car.runSprite.collidesWith(this.traffic.sprite6, true)&&collisionsEnabled) {
							hitDetected=true;
						}
						if (this.car.runSprite.collidesWith(this.traffic.sprite7, true)&&collisionsEnabled) {
							hitDetected=true;
						}
						if (this.car.runSprite.collidesWith(this.traffic.sprite8, true)&&collisionsEnabled) {
							hitDetected=true;
						}
						if (this.car.runSprite.collidesWith(this.traffic.sprite9, true)&&collisionsEnabled) {
							hitDetected=true;
						}

						// endGame sets crashed, so the crashed branch below draws the game-over
						// overlay in this same paint.
						if (hitDetected||outOfFuel) {
							this.endGame();
						}

						// Touching the fuel pickup with the jump or slow car sprite refills
						// loopsLeft to 5.
						if((this.car.jumpSprite.collidesWith(this.fuelPickup.sprite, true))||this.car.slowSprite.collidesWith(this.fuelPickup.sprite, true)){
							this.fuelShowing=false;
							// fuel up to full
							this.scenery.loopsLeft=5;
						}
					}
				}

			}
			// The overlays are checked in priority order: the ready image while paused, the pause
			// image when idle, game over after a crash, and otherwise the engine sound while
			// driving.
			if (paused&&!introShowing) {
				g.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

			} else if (!paused&&!pressed&&!crashed&&!introShowing) {
				// The idle pause overlay also silences the engine, which is restarted only by the
				// pressed branch.
				g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2-this.pauseImage.getHeight()/8, Graphics.HCENTER | Graphics.VCENTER);
				this.stopEngine();
			} else if (crashed) {
				// endGame runs again on every crashed frame; it re-saves only while score still
				// equals or beats maxScore.
				this.endGame();// Game Over
				g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2 + screenHeight / 16 - this.gameOverImage.getHeight()/8, Graphics.HCENTER | Graphics.VCENTER);
				// The explosion advances one frame per paint, and it is skipped when the run ended
				// from lack of fuel rather than a hit.
				if(!this.outOfFuel){
					this.blastSprite.nextFrame();
					this.blastSprite.setPosition((screenWidth / 8)+(screenWidth/32), screenHeight / 3+screenHeight/3);
					this.blastSprite.paint(g);
				}
			} else if (pressed) {
				// Called on every driving frame; startEngine itself stops the sound if the state
				// no longer allows it.
				this.startEngine();
			}
			g.setColor(255, 255, 255);
		} else if (currentState == BikeGameCanvas.stateHelp) {
			this.help.paint(g);

		} else if (currentState == BikeGameCanvas.stateMenu) {
			this.menu.paint(g);
		}

		// Any exception while drawing the ad strip, such as an ad image not yet received, is
		// swallowed, so the exit button below is still drawn.
		if (currentState != BikeGameCanvas.stateMenu) {
			try {
				// The highlight bar marks the ad lane currently chosen with the lane keys or by
				// touch.
				if (this.currentLane == 0) {
					g.setColor(246, 234, 46);
					g.fillRect(0, 50-AdHolder.yOffset, AdHolder.topImage.getWidth(), 2);
				}

				if (this.currentLane == defaultLane + 1) {
					g.setColor(246, 234, 46);
					g.fillRect(0, screenHeight - 50 - 2+AdHolder.yOffset, AdHolder.bottomImage.getWidth(), AdHolder.bottomImage.getHeight());
				}

				if (adsVisible[0]) {
					g.drawImage(AdHolder.bottomImage, 0, 50-AdHolder.yOffset, Graphics.BOTTOM | Graphics.LEFT);
				}

				if (adsVisible[1]) {
					g.drawImage(AdHolder.topImage, 0, screenHeight - 50+AdHolder.yOffset, Graphics.TOP | Graphics.LEFT);
				}
			} catch (Exception e) {
			}

			g.drawImage(ImageScaler.exitImage, screenWidth - ImageScaler.exitImage.getWidth(), screenHeight - ImageScaler.exitImage.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Reads the stored best. Empty text means 0, and "12.0" gives 12. If the current score has
	 * reached that value, it is written back, so the stored best never drops below score.
	 */
	static void loadMaxScore() {
		String scoreData = SettingsStore.read("MAXscore");
		if (scoreData.length() == 0) {
			maxScore = 0;
		} else {
			try {
				// Text that does not parse leaves maxScore unchanged.
				maxScore = Float.parseFloat(scoreData);
			} catch (NumberFormatException e) {
			}
		}
		// A stored 0 is always overwritten, even by a score of 0, so the key holds text after the
		// first call.
		if((maxScore<=score) || maxScore==0) {
			maxScore = score;//save score
			SettingsStore.write("MAXscore", maxScore+"");
		}
	}



	/**
	 * The repaint is serviced synchronously before the flags change, so paint sees the state from
	 * before this input.
	 */
	public final void updateState() {
		repaint();
		serviceRepaints();
		// While held and not paused, the car boosts with collisions off. Releasing restores
		// collisions and clears the slow-down request.
		if (this.keyHeld) {
			if (!BikeGameCanvas.paused) {
				this.speedingUp = true;
				this.boosting = true;
				collisionsEnabled = false;
				// Trace with scrollY 120 and a 320-pixel tall screen (quarter 80): successive
				// calls give 100, 60 and then stop, since 80 still passes the check.
				if (scrollY >= (screenHeight / 4)) {
					scrollY -= 20;


				} else if (stopRequested ) {
					this.slowingDown = true; // manually slow down
					boosting = false;
					collisionsEnabled = false;

				}
			}
		} else {
			this.slowingDown = false;
			this.boosting = false;
			collisionsEnabled = true;
			stopRequested = false;
		}
	}

	/**
	 * Marks the crash, stops scoring and saves the score as the new best when it equals or exceeds
	 * maxScore.
	 */
	private void endGame() {
		if (rateMePending == 1) {
			midlet.checkRateMe();
			rateMePending = 0;
		}
		this.crashed = true;
		pressed = false;

		// save high scores.
		if (score >= maxScore) {
			maxScore = score;//save score
			SettingsStore.write("MAXscore", maxScore+"");

			System.out.println("Jordan Miles"+maxScore);
		}
	}

	
	
	/**
	 * Only changes the state code; the help screen is drawn on the next paint.
	 */
	static void switchToHelp(){
		BikeGameCanvas.currentState = BikeGameCanvas.stateHelp;
	}

	/**
	 * <p>
	 * This method needed for the canvas to react to key presses.</p>
	 */
	protected final void keyPressed(int keyCode) 
	{
		// In the game state, the two hold keys set keyHeld unless the car has crashed, and the
		// other codes move, select or exit. Other states forward the key to help or menu.
		if (sizeOk) {
			if (currentState == BikeGameCanvas.stateGame){
				switch (keyCode) {
				case KEY_NUM5:
					if (!this.crashed) {
						this.keyHeld = true;
					}
					break;
				case 103:
					if (!this.crashed) {
						this.keyHeld = true;
					}
					break;
				// Steps the lane selection down and wraps past maxLane back to minLane, for
				// example from 2 to 0. pressed is set only when the new lane is the road.
				case -2:
					this.currentLane++;
					if (this.currentLane != this.defaultLane) {
						BikeGameCanvas.pressed = false;
					}
					if (this.currentLane == this.defaultLane) {
						BikeGameCanvas.pressed = true;
					}
					if (this.currentLane > this.maxLane) {
						this.currentLane = this.minLane;
					}
					break;
				case -1:
					moveLaneUp();
					break;
				// Acts on the selected lane: it opens an ad or resumes play.
				case -5:
					handleSelect();
					break;
				case -7:
					this.midlet.StartMenuScreen();
					break;
				}
			} else {
				if (currentState == stateHelp) {
					this.help.keyPressed(keyCode);
				} else {
					this.menu.keyPressed(keyCode);
				}
			}
			// Repaints after every key, in every state, so lane highlights and menu changes show
			// at once.
			repaint();
		}
	}

	/**
	 * Not limited to the game state, so releasing a hold key after leaving the game still clears
	 * keyHeld.
	 */
	protected final void keyReleased(int keyCode) {
		if (sizeOk) {
			switch (keyCode) {
			case KEY_NUM5:
				if (!this.crashed) {
					this.keyHeld = false;
				}
				break;
			case 103:
				if (!this.crashed) {
					this.keyHeld = false;
				}
				break;
			}
		}
	}

	/**
	 * Moves the selection one lane up, wrapping around to the last lane.
	 */
	private void moveLaneUp() {
		// Example with minLane 0 and maxLane 2: from 1 it goes to 0 and clears pressed, and from 0
		// it wraps to 2.
		this.currentLane -= 1;
		if (this.currentLane != defaultLane) {
			BikeGameCanvas.pressed = false;
		}
		if (this.currentLane == defaultLane) {
			BikeGameCanvas.pressed = true;
		}

		if (this.currentLane < minLane) {
			this.currentLane = this.maxLane;
		}

	}

	/**
	 * Opens the ad of a selected ad lane, otherwise resumes the game.
	 */
	private void handleSelect() {
		// Both ad lanes stop the run before opening a link. The road lane either dismisses the
		// intro into the paused ready screen or sets pressed to resume.
		if (this.currentLane == 0) {
			BikeGameCanvas.pressed = false;
			openAdLink();
		} else if (this.currentLane == defaultLane + 1) {
			BikeGameCanvas.pressed = false;
			openAdLink();
		} else {
			if (BikeGameCanvas.introShowing) {
				BikeGameCanvas.introShowing = false;
				BikeGameCanvas.paused = true;
			} else {
				BikeGameCanvas.pressed = true;
			}
		}
	}

	/**
	 * Stops the engine first, since platformRequest can hand control to the platform; any
	 * exception from the request is ignored.
	 */
	private void openAdLink() {
		this.stopEngine();
		try {
			this.midlet.platformRequest(AdHolder.bottomLink);
		} catch (Exception e) {

		}
	}

	/**
	 * Expects at least two elements, an Image at index 0 and a String link at index 1. Both ad
	 * slots take these same two values, and a null image falls back to AdHolder.defaultImage with
	 * a fixed link.
	 */
	public final void adsReceived(Vector ads) {

		AdHolder.topImage = (Image) ads.elementAt(0);
		AdHolder.topLink = (String) ads.elementAt(1);

		AdHolder.bottomImage = (Image) ads.elementAt(0);
		AdHolder.bottomLink = (String) ads.elementAt(1);

		if (AdHolder.topImage == null) {
			AdHolder.topImage = AdHolder.defaultImage;
			AdHolder.topLink = "http://www.studio.example/";
		}

		if (AdHolder.bottomImage == null) {
			AdHolder.bottomImage = AdHolder.defaultImage;
			AdHolder.bottomLink = "http://www.studio.example/";
		}

		repaint();
	}

	/**
	 * The error code is not inspected; both ad slots simply fall back to the default image and
	 * fixed link.
	 */
	public final void adsReceivedError(int error) {
		try {
			AdHolder.topLink = "http://www.studio.example/";
			AdHolder.topImage = AdHolder.defaultImage;

			AdHolder.bottomLink = "http://www.studio.example/";
			AdHolder.bottomImage = AdHolder.defaultImage;
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}
