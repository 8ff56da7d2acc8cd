/*
 * Full-screen Canvas that runs the play scene. The constructor measures the screen, loads every
 * play image scaled to fractions of the short and long sides, and builds the ship and bullet
 * sprites, a GameHost and a BackgroundScroller. startGame resets the score and flags and starts
 * the background timer and a GameTask timer. The static flags playing, gameOver and showReady are
 * shared with other classes; BackgroundScroller and EnemySwarm read playing and stop moving while
 * it is false. Key and touch input sets selectedOption and playing and steers through Scroller,
 * and paint draws the scene, the score and a ready, pause or game-over overlay.
 */
package src;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class GameScreen extends Canvas{


     /**
      * Static, so one font object serves every instance.
      */
     private static Font  scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
     private String highScore;
    private int screenHeight;
    private int screenWidth;
    /**
     * The state codes are 1 for menuState and 2 for playState; paint and most input act only while
     * currentState equals menuState, which the constructor and startGame both set.
     */
    private int menuState ;
    private int playState;
    private int currentState;
     private int baseOption;
     /**
      * Option 1 (baseOption) is the playing option, option 2 pauses and shows the ad banner, and
      * option 0 can be reached by touch.
      */
     int selectedOption;
     private int minOption;
     private int maxOption;
     /**
      * Element 0 decides whether option 0 is in the key cycle and element 1 whether option
      * baseOption+1 is; with false and true the cycle runs 1 to 2.
      */
     private static boolean[] boolFlags = new boolean[] {false, true };
     /**
      * Set true only at the end of the constructor; every input handler checks it first.
      */
     private boolean inputEnabled;
    public static boolean showReady = true;
    public static boolean gameOver;
    public static boolean playing;
     private static Image readyImage;
     private static  Image gameOverImage;
     private static Image pauseImage;
    public static Image shipImage;
    public static Image backgroundImage;
    public static Image bulletImage;
    public static Image blastImage;
    public static Image runnerImage;
    public static Image hBlastImage;
    public static Image enemyImage;
     public static  Image birdImage;
    private Sprite shipSprite;
    private Sprite bulletSprite;
  
    /**
     * Pixels by which the score text and the top and bottom touch bands shift on screens up to 320
     * high.
     */
    public static int hudOffset;
    public static double score;
    private Timer gameTimer;
    private Midlet midlet;
    private GameHost sceneManager;
    public static int nextProjectile;
    private BackgroundScroller background;
    /**
     * shortSide and longSide let image sizes follow the device's sides the same way in portrait
     * and in landscape.
     */
    private int shortSide;
    private int longSide;
    /**
     * Period, in ms, of the GameTask timer that startGame starts.
     */
    static  int timerPeriod = 100;
    private Player blastPlayer;
    private Player gameOverPlayer;

    public GameScreen(Midlet midlet){
        this.highScore="";
        this.screenHeight=0;
        this.screenWidth=0;
        this.menuState =1;
        this.playState=2;
        this.currentState = this.menuState;
        this.baseOption=1;
        this.selectedOption  = 1;
        this.minOption = 0;
        this.maxOption = 0;
        // boolFlags is static, so this replaces the array shared by all instances.
        this.boolFlags = new boolean[] {false, true };
        this.inputEnabled = false;
        this.shipSprite  = null;
        this.bulletSprite = null;
        this.hudOffset=0;
        this.nextProjectile=0;
        this.shortSide  = 0;
        this.longSide  = 0;
    
        // Screen size is taken before switching to full screen mode
        this.screenHeight = getHeight();
        this.screenWidth = getWidth();
        this.setFullScreenMode(true);


        // Example: a 240x320 screen gets an offset of 15 and a 360x640 screen gets 0.
        if(this.screenHeight <= 320)
        {
            this.hudOffset = 15;
        }
        else
        {
            this.hudOffset = 0;
        }
        // Example: 240x320 gives shortSide 240 and longSide 320, and a rotated 320x240 gives the
        // same.
        if(this.screenWidth < this.screenHeight)
        {
            this.shortSide = this.screenWidth;
            this.longSide = this.screenHeight;
        }
        else
        {
            this.shortSide = this.screenHeight;
            this.longSide = this.screenWidth;
        }

        this.midlet = midlet;
        this.sceneManager = new GameHost(this);
        this.background = new BackgroundScroller();
        this.nextProjectile = 0;
        
        try{
			// Each load sits in its own try, so a failure leaves only that static image null and
			// the rest still load.
			backgroundImage =  SplashScreen.scaleImage(Image.createImage("/images/bg1.png"), this.screenWidth, this.screenHeight);
        }
         catch(Exception e)
         {
         }
         try{
			// The ready, game-over and pause overlays share one size: 0.8333 of the width by a
			// quarter of the height, which is 200x80 on a 240x320 screen.
			readyImage =  SplashScreen.scaleImage(Image.createImage("/images/ready.png"), (int)(0.8333333333333334D * this.screenWidth), (int)(0.25D * this.screenHeight));
        }
         catch(Exception e)
         {
         }
         try{
			gameOverImage =  SplashScreen.scaleImage(Image.createImage("/images/gameover.png"), (int)(0.8333333333333334D * this.screenWidth), (int)(0.25D * this.screenHeight));
        }
         catch(Exception e)
         {
         }
         try{
			pauseImage =  SplashScreen.scaleImage(Image.createImage("/images/pause.png"), (int)(0.8333333333333334D * this.screenWidth), (int)(0.25D * this.screenHeight));
        }
         catch(Exception e)
         {
         }
         try{
			// About 1/24 of the short side by 1/16 of the long side, which is 10x20 on 240x320.
			bulletImage =  SplashScreen.scaleImage(Image.createImage("/images/bullet.png"), (int)(0.04166666666666666D * this.shortSide), (int)(0.0625D * this.longSide));
        }
         catch(Exception e)
         {
         }
        loadShipImage();
        loadRunnerImage();
        loadEnemyImage();
        loadBirdImage();
        loadHBlastImage();
        loadSounds();
        loadBlastImage();

        // shipImage and bulletImage must have loaded here, because a failed load leaves them null
        // and getWidth then throws, ending construction.
        this.shipSprite = new Sprite(shipImage, shipImage.getWidth(), shipImage.getHeight());
        this.bulletSprite = new Sprite(bulletImage, bulletImage.getWidth(), bulletImage.getHeight());
        this.sceneManager.setSprites(this.shipSprite, this.bulletSprite);
        // createSprites needs backgroundImage, which was loaded above.
        this.background.createSprites();
        
        this.inputEnabled = true;

        // With boolFlags false, true and baseOption 1, this yields minOption 1 and maxOption 2.
        if(this.boolFlags[0])
        {
            this.minOption = 0;
        }
        else
        {
            this.minOption = 1;
        }
        if(this.boolFlags[1])
        {
            this.maxOption = this.baseOption + 1;
        }
        else
        {
            this.maxOption = this.baseOption;
        }
    }
    
    final void startGame()
    {
        // Puts the screen back to the ready overlay: not playing, not over, showReady set and
        // option 1 selected.
        this.playing = false;
        this.currentState = this.menuState ;
        this.gameOver = false;
        this.showReady = true;
        this.nextProjectile=0;
        this.selectedOption  = 1;
        this.highScore = RecordStorage.getValue("MAXscore");
        if(this.highScore.length() != 0)
        {
                try
                {
                Integer.parseInt(this.highScore);
                }
                catch(Exception e)
                {
                }
        }
        // Every new game starts with a score of 5.
        this.score = 5.0D;
        this.sceneManager.reset();
        this.background.resetPositions();
        // startTimer and the null check below each keep a single timer, so calling startGame again
        // does not speed up scrolling or ticks.
        this.background.startTimer();

        if(this.gameTimer == null)
        {
            this.gameTimer = new Timer();
            // The first run comes after 1 ms, then one every timerPeriod (100) ms.
            this.gameTimer.schedule(new GameTask(this), 1L, timerPeriod);
        }
    }

   
    /**
     * Stops the blast sound and clears playing when the canvas is hidden, so scrolling and
     * enemy movement pause.
     */
    protected final void hideNotify()
    {
        super.hideNotify();
        try{
                if(this.blastPlayer != null) this.blastPlayer.stop();
        }
        catch(MediaException e)
        {
            e.printStackTrace();
        }
        this.playing = false;
    }
    /**
     * Loads and prefetches both sound players so that start() plays with little delay. If
     * createPlayer fails, the player stays null and its sound is never played.
     */
    private void loadSounds()
    {
            try{
			this.blastPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/enemy_blast.wav"), "audio/x-wav");
        }
         catch(IOException ioe)
         {
        ioe.printStackTrace();
         }
         catch(MediaException me)
         {
        me.printStackTrace();
         }
         catch(IllegalArgumentException iae)
         {
        iae.printStackTrace();
         }
        if(this.blastPlayer != null)
        {
        // A loop count of 1 plays the clip once per start call.
        this.blastPlayer.setLoopCount(1);

        try{
			// realize then prefetch acquire the player's resources in that order; each has its own
			// try, so a failure in one is logged and the next is still tried.
			this.blastPlayer.realize();
        }
         catch(MediaException me)
         {
        me.printStackTrace();
         }
        try{
			this.blastPlayer.prefetch();
        }
         catch(MediaException me)
         {
        me.printStackTrace();
         }
        }
        
        try{
			this.gameOverPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/gameOver.wav"), "audio/x-wav");
        }
         catch(IOException ioe)
         {
        ioe.printStackTrace();
         }
         catch(MediaException me)
         {
        me.printStackTrace();
         }
         catch(IllegalArgumentException iae)
         {
        iae.printStackTrace();
         }
        if(this.gameOverPlayer != null)
        {
        this.gameOverPlayer.setLoopCount(1);

        try{
			this.gameOverPlayer.realize();
        }
         catch(MediaException me)
         {
        me.printStackTrace();
         }
        try{
			this.gameOverPlayer.prefetch();
        }
         catch(MediaException me)
         {
        me.printStackTrace();
         }
        }
    }
    
    public final void playBlastSound()
    {
        try
        {
                // A missing player is skipped, and the game continues without that sound.
                if(this.blastPlayer != null) this.blastPlayer.start();
        }
        catch(MediaException e)
        {
            e.printStackTrace();
        }
    }

    public final void playGameOverSound()
    {
        try
        {
                if(this.gameOverPlayer != null) this.gameOverPlayer.start();
        }
        catch(MediaException e)
        {
            e.printStackTrace();
        }
    }

    
    private void loadBlastImage()
    {
        try{
        // Example on 240x320: j = 75 and m = 75, so the sheet is scaled to 225x150, three times j
        // wide and twice m high.
        int j= (int)(this.shortSide * 0.3125D);
        int m= (int)(this.longSide * 0.234375D);
        int k = j * 3;
        int size = m << 1;
        // The trimming keeps the width a multiple of 3 and the height a multiple of 2.
        if(k % 3 != 0)
        {
        k -= k % 3;
        }
        if(size % 2 != 0)
        {
        size -= size % 2;
        }
			blastImage =  SplashScreen.scaleImage(Image.createImage("/images/blast.png"), k, size);
        }
         catch(Exception e)
         {
         }
    }
    
    private void loadHBlastImage()
    {
        try{
        // Example on 240x320: i = 49, since 0.2083333 x 240 falls just under 50, and n = 50, so
        // the image becomes 245x150, five times i wide and three times n high.
        int i= (int)(this.shortSide * 0.2083333D);
        int n= (int)(this.longSide * 0.15625D);
        int k = i * 5;
        int size = n * 3;

        if(k % 5 != 0)
        {
        k -= k % 5;
        }
        if(size % 3 != 0)
        {
        size -= size % 3;
        }
			hBlastImage =  SplashScreen.scaleImage(Image.createImage("/images/h_blast_2.png"), k, size);
        }
         catch(Exception e)
         {
         }
        
    }
    
    private void loadBirdImage()
    {
        try{
        // On 240x320, j = 10, which is trimmed to 9, the nearest lower multiple of 3, so the image
        // is 9x27.
        int j= (int)(this.shortSide * 0.041666666666666664D);
        int k=j;

        if( k % 3 != 0)
        {
           k -= k % 3;
        }
			birdImage =  SplashScreen.scaleImage(Image.createImage("/images/bird.png"), k, k * 3);
        }
         catch(Exception e)
         {
         }
    }
    
    private void loadShipImage()
    {
        try{
			// On 240x320 this gives 49x50, because 0.2083333 x 240 falls just below 50.
			shipImage =  SplashScreen.scaleImage(Image.createImage("/images/ship.png"), (int)(0.2083333D  * this.shortSide), (int)(0.15625D * this.longSide));
        }
         catch(Exception e)
         {
         }
    }
    
    private void loadEnemyImage()
    {
        try{
        // The enemy sheet is 5 square frames in a row, each 1/16 of the short side. On 240x320
        // that gives 75x15.
        int j= (int)(this.shortSide * 0.125D / 2.0D);
			enemyImage =  SplashScreen.scaleImage(Image.createImage("/images/S.png"), 5 * j, j);
        }
         catch(Exception e)
         {
         }
    }
    
    private void loadRunnerImage()
    {
        try{
        // The runner sheet is 5 frames of about 0.27 of the short side each, with height 0.203 of
        // the long side. On 240x320 that gives 325x65.
        int i= (int)(this.shortSide * 0.2708333333333333D);
        int n= (int)(this.longSide * 0.203125D);
        int k=i * 5;

        if(k % 5 != 0)
        {
        k -= k % 5;
        }
			runnerImage =  SplashScreen.scaleImage(Image.createImage("/images/H.png"), k, n);
        }
         catch(Exception e)
         {
         }
    }

    
    public final void paint(Graphics g)
    {
        // The dark fill covers the screen before the background image, so any edge the image
        // leaves uncovered stays dark.
        g.setColor(25, 25, 25);

        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        g.drawImage(this.midlet.imageSet.gameBackground, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        // The clip is reset to the full screen for all the drawing below.
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        g.setColor(255, 255, 255);


        if(this.currentState == this.menuState)
        {
            // Drawing order sets the layering: scrolling background first, then GameHost's scene,
            // then score and overlay on top.
            this.background.render(g);
           this.sceneManager.paint(g);

           int fontHeight = scoreFont.getHeight();
           g.setFont(scoreFont);
           g.setColor(25, 25, 25);
           // The score is truncated to an integer for display.
           g.drawString("SCORE :" + (int)this.score, fontHeight, scoreFont.getHeight() + 50 - this.hudOffset, Graphics.LEFT | Graphics.TOP);
           if(this.showReady == true)
           {
                // The ready image is offset by gameOverImage's height, and both are scaled to the
                // same size, so it lands where the other overlays do. On a 320-high screen an
                // 80-high overlay is centred at y 120 and spans 80 to 160.
                g.drawImage(readyImage, this.screenWidth / 2, this.screenHeight / 2 - this.gameOverImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
           }
           else if(this.showReady == false && this.playing == false && this.gameOver == false)
           {
        g.drawImage(pauseImage, this.screenWidth / 2, this.screenHeight / 2 - this.pauseImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
           }
           else if(this.gameOver == true)
           {
        g.drawImage(gameOverImage, this.screenWidth / 2, this.screenHeight / 2 - this.gameOverImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        // Clearing playing on game over freezes scrolling and enemy movement while the overlay
        // is shown.
        this.playing = false;
           }
           g.setColor(255, 255, 255);
        }
        // The back button is drawn bottom-right in every state, and the pointer handlers test the
        // same rectangle.
        g.drawImage(this.midlet.imageSet.backButtonImage, this.screenWidth - this.midlet.imageSet.backButtonImage.getWidth(), this.screenHeight - this.midlet.imageSet.backButtonImage.getHeight(), Graphics.LEFT | Graphics.TOP);
    }

    public final void requestRedraw()
    {
        repaint();
        // serviceRepaints blocks until the pending paint has run, so the screen shows the new
        // state before the handler returns.
        serviceRepaints();
    }

    protected final void keyPressed(int keyCode)
    {
        if(this.inputEnabled == true)
        {
            if(this.currentState == this.menuState)
            {
                switch (keyCode)
                {
                    // Steering acts only while option 1 is selected; see moveLeft and moveRight.
                    case Canvas.KEY_NUM4:
                        moveLeft();
                        break;

                    case Canvas.KEY_NUM6:
                        moveRight();
                        break;

                    // Key code -5 confirms the selected option.
                    case -5:
                        confirmOption();
                        break;

                    // Example with minOption 1 and maxOption 2: from 2 the step to 3 wraps to 1,
                    // which sets playing, and from 1 it goes to 2, which clears it.
                    case -2:
                        this.selectedOption++;
                        if(this.selectedOption > this.maxOption)
                        {
                            this.selectedOption = this.minOption;
                        }
                        if(this.selectedOption != this.baseOption)
                        {
                            this.playing = false;
                        }
                        if(this.selectedOption == this.baseOption)
                        {
                            this.playing = true;
                        }
                        break;

                    case -1:
                        // Here playing is settled before the wrap: from 1 the value 0 clears
                        // playing and then wraps to maxOption 2, which also means not playing.
                        this.selectedOption--;
                        if(this.selectedOption != this.baseOption)
                        {
                            this.playing = false;
                        }
                        if(this.selectedOption == this.baseOption)
                        {
                            this.playing = true;
                        }
                        if(this.selectedOption < this.minOption)
                        {
                            this.selectedOption = this.maxOption;
                        }
                        break;

                    // Key code -7 leaves for the menu screen.
                    case -7:
                        quitGame();
                        break;
                }
            }
            // Runs for any key while input is enabled, even outside menuState.
            requestRedraw();
        }
    }

    protected final void keyReleased(int keyCode)
    {
        // Steering is stopped only while playing; a release while paused changes nothing.
        if((this.inputEnabled == true) && (this.playing == true))
        {
            Scroller.stopMoving();
        }
    }
    private void moveLeft()
    {
        if(this.selectedOption == 1)
        {
            Scroller.startMovingLeft();
        }
    }

    private void moveRight()
    {
        if(this.selectedOption == 1)
        {
            Scroller.startMovingRight();
        }
    }

    public final void updateScene()
    {
        // Each call while playing asks the player to spawn one projectile; while paused it does
        // nothing.
        if(this.playing == true)
        {
            this.sceneManager.player.spawnProjectile();
        }
    }

    /**
     * Option baseOption+1 pauses play and shows the ad banner; any other option starts play and
     * calls spawnProjectile once.
     */
    private void confirmOption()
    {
        if(this.selectedOption == this.baseOption + 1)
        {
            this.playing = false;
	    this.midlet.imageSet.showAdBanner(); 
        }
        else
        {
            this.playing = true;
            this.sceneManager.player.spawnProjectile();
        }
    }

    private void quitGame()
    {
        // Clearing playing before switching screens stops the scroller and the enemies.
        this.playing = false;
        this.midlet.showMenuScreen();
    }

   
    protected final void pointerPressed(int x, int y)
    {
        if((this.inputEnabled == true) && (this.currentState == this.menuState))
        {
            // Regions are tested in order, so the back button wins over the bottom band it
            // overlaps. On 240x320 with hudOffset 15, the bottom band starts at y 285 and the top
            // band covers y below 35.
            if((x > this.screenWidth - this.midlet.imageSet.backButtonImage.getWidth()) && (y > this.screenHeight - this.midlet.imageSet.backButtonImage.getHeight())) {
                this.playing = false;
                quitGame();
            } else if (y >= this.screenHeight - 50+ this.hudOffset)
            {
                this.selectedOption = (this.baseOption + 1);
                confirmOption(); }
            else if (y < 50- this.hudOffset)
            {
                // The top band selects option 0 without changing playing.
                this.selectedOption = 0;
            } else if ((x > 0) && (x < this.screenWidth / 2))
            {
                // The left half of the middle area starts play and steers left, and the right half
                // steers right.
                this.selectedOption = 1;
                this.playing = true;
                moveLeft();
            } else if (x > this.screenWidth / 2)
            {
                this.selectedOption = 1;
                this.playing = true;
                // A touch at x 0 or exactly on the midline only starts play, without steering.
                moveRight(); } else {
                this.selectedOption = 1;
                this.playing = true;
            }
            requestRedraw();
        }
    }

    protected final void pointerReleased(int x, int y)
    {
        if(this.inputEnabled == true)
        {

            // This is the same back-button rectangle as in pointerPressed; any other release stops
            // steering while playing.
            if((x > this.screenWidth - this.midlet.imageSet.backButtonImage.getWidth()) && (y > this.screenHeight - this.midlet.imageSet.backButtonImage.getHeight())) {
                this.playing = false;
                quitGame(); } else
            {
                if(this.playing)
                    Scroller.stopMoving();
            }

        }
    }

    /**
     * Drags are ignored.
     */
    protected final void pointerDragged(int x, int y)
    {
    }

   
}
