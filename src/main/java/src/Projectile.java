/*
 * Holds the state of one reusable bullet, which Scroller.spawnProjectile fills in. While playing,
 * update moves an active bullet up one pixel per call and resets it near the top.
 */
package src;

import java.util.Timer;

import javax.microedition.lcdui.game.Sprite;

/**
 * A projectile fired from the player's ship; it moves upward while active.
 * 
 */
public final class Projectile {
	Timer        timer;
	Sprite       sprite;
	public boolean      active   = false;
	public boolean      hit      = false;
	int          posX     = -10;
	int               posY     =  10;  
	

  public Projectile(GameHost t) {
  }


  final synchronized void update() {
      if (GameScreen.playing) {
          if (active) {
            posY--;
            // Resets once posY drops below the bullet image width minus 1; with a width of 4, that
            // is below 3.
            if (posY < GameScreen.bulletImage.getWidth() - 1) {
              active = false;
              posX = -10;
              posY = 10;
              sprite.setVisible(true);         
              hit = false;
            }
          }
      }
  }
  

}
