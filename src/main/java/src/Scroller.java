package src;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * This class is used to handle the functionality of player's ship navigation
 * during game play.
 * 
 * 
 */
public final class Scroller {

	private GameHost game;
	public Sprite sprite;
	/**
	 * Fixed 240x320 bounds are used for movement limits whatever the real canvas size.
	 */
	private int screenWidth = 240;
	private int screenHeight = 320;
	public static int scrollX = 2;
	public static int scrollY = 2;

	//Scroll direction flags!
	private static boolean movingLeft = false;
	private static boolean movingRight = false;
	private static boolean movingUp = false;
	private static boolean movingDown = false;

	//Scroll timer runs independantly from game updates
	private Timer scrollTimer;
	private int frameCounter;

	public Scroller(GameHost t) {
		game = t;
	}
	/**
	 * Reset the ship position and the movement flags.
	 */
	public final void reset() {

		frameCounter = 0;
		// Example: a 30px-wide ship starts at x = 120 - 30 = 90.
		scrollX = (screenWidth / 2)- GameScreen.shipImage.getWidth();
		// Needs setSprite called first, or this dereferences a null sprite.
		scrollY = (screenHeight / 2) + sprite.getHeight() ;

		movingLeft = false;     
		movingRight = false;
		movingDown = false;
		movingUp = false;


	}
	public final void setSprite(Sprite ship) {
		sprite = ship;
	}
	/**
	 * Paint the ship sprite
	 */
	public final void paint(Graphics graphics) {
		sprite.setFrame(0);
		sprite.setPosition(scrollX, scrollY);
		sprite.paint(graphics);
	} 
	public static void startMovingLeft() {
		movingLeft = true;
	}
	public static void startMovingRight() {
		movingRight = true;
	}
	/**
	 * Fires on every third call; projectiles are reused round-robin from 20 slots indexed by
	 * GameScreen.nextProjectile.
	 */
	public final void spawnProjectile() {
		frameCounter++;
		if(frameCounter>2){
			frameCounter =0;
			// Wraps the shared index before use so it stays in 0..19.
			if(GameScreen.nextProjectile>=game.projectiles.length){GameScreen.nextProjectile =0;}
			Projectile projectile = game.projectiles[GameScreen.nextProjectile];
			projectile.active = false;
			projectile.posX = scrollX + (GameScreen.shipImage.getWidth()/2);
			projectile.posY = scrollY - (GameScreen.shipImage.getHeight()/2);
			projectile.sprite.setVisible(true);
			projectile.hit = false;

			game.projectiles[GameScreen.nextProjectile].active = true;
			projectile = game.projectiles[GameScreen.nextProjectile];

			// Each slot gets its own update timer only once; reused slots keep their running
			// timer.
			if (projectile.timer == null) {
				projectile.timer = new Timer();
				projectile.timer.schedule(new ProjectileTask(projectile), 1, 5);
			}
			GameScreen.nextProjectile++;	

		}
	}
	//Instantly stop all movement
	public static void stopMoving() {
		movingLeft = false;     
		movingRight = false;
		movingDown = false;
		movingUp = false;
	}
	public final void startScrollTimer() {
		if (scrollTimer == null) {
			scrollTimer = new Timer();
			scrollTimer.schedule(new ScrollTask(this), 1, 3);
		}
	}

	/**
	 * Move the ship according to the scroll direction and advance the
	 * animation frame.
	 */

	final void updateScroll() {

		// Movement happens only while playing; right takes priority over left.
		if (GameScreen.playing) {
			if(movingRight){
				// Uses <= and >= so the ship can step one pixel past each edge.
				if(scrollX<=screenWidth-GameScreen.shipImage.getWidth()){
					scrollX++;
				}
			}
			else if(movingLeft){
				if(scrollX >=0){
					scrollX--;}
			}
		}

		// Animation frame cycles 0..5 on every scroll tick.
		game.animFrame++;
		if (game.animFrame > 5) {
			game.animFrame = 0;
		}

	}
}
