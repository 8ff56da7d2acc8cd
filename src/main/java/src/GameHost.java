/*
 * Builds and coordinates one level's objects. The constructor creates five runners, five enemies,
 * five obstacles, twenty projectiles and the player, then starts the player's scroll timer.
 * setSprites must follow to give each object a sprite, and then reset resets them all and starts
 * their timers. paint draws obstacles, then enemies, then the player, then runners. It ends the
 * game when the player touches a runner, and it marks any runner whose box contains an active
 * projectile as hit, adding 5 to the score.
 */
package src;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 *  Holds the game objects of a level (player, runners, enemies,
 *  obstacles and projectiles), resets, paints and checks hits among them. 
 */
public final class GameHost 
{
  private int runnerCount = 3;

  private Runner[] runners;
  private EnemySwarm[] enemies;
  public  Projectile[] projectiles;
  private Obstacle[] obstacles;
  public  Scroller player;
  
  private Sprite runnerSprite, hitSprite, obstacleSprite, explosionSprite, enemySprite;
 
  private GameScreen game;
  public int animFrame;
     
  public GameHost(GameScreen g)
  {
    // Five objects of each kind match the indices 0 to 4 that setSprites configures.
    runnerCount = 5;   
    game = g;

    runners = new Runner[runnerCount];
    enemies = new EnemySwarm[runnerCount];
    
    for (int t = 0; t < runnerCount; t++)
    {
      runners[t] = new Runner();
      enemies[t] = new EnemySwarm();
    }

    obstacles = new Obstacle[runnerCount];
    for (int r = 0; r < runnerCount; r++)
      obstacles[r] = new Obstacle(this);

    projectiles = new Projectile[20];
    for (int o = 0; o < projectiles.length; o++)
      projectiles[o] = new Projectile(this); 

    player = new Scroller(this); 
    player.startScrollTimer();
  }

                         
  /**
   * Resets the value of all artifacts and instances of this level. 
   */
  public final void reset()
  {
    player.reset();   
    // The start methods only create timers on their first call, so calling reset again resets
    // positions without adding ticking tasks.
    for (int t = 0; t < runnerCount; t++) 
    {
      enemies[t].reset();
      enemies[t].startTimer();  
    }
    for (int t = 0; t < runnerCount; t++) 
    {
      runners[t].reset();
      runners[t].startTimer();  
    }
    for (int b = 0; b < runnerCount; b++)
    {
      obstacles[b].reset();
      obstacles[b].start();
    }
    for (int i = 0; i < projectiles.length; i++)
    {
        projectiles[i].active = false;
    }    
  }       
  
  
  /**
   * Sets up an image for each game object. 
   */
  public final void setSprites(Sprite shipSprite, Sprite bulletSprite)
  {
    player.setSprite(shipSprite); 
    explosionSprite = new Sprite(GameScreen.blastImage, GameScreen.blastImage.getWidth() / 3, GameScreen.blastImage.getHeight() / 2);
    obstacleSprite = new Sprite(GameScreen.birdImage, GameScreen.birdImage.getWidth(), GameScreen.birdImage.getHeight() / 3);
    
    // The runner and enemy sheets are cut into five equal columns, one per lane, and the hit sheet
    // into five columns by three rows.
    runnerSprite = new Sprite(GameScreen.runnerImage, GameScreen.runnerImage.getWidth() / 5, GameScreen.runnerImage.getHeight());
    enemySprite = new Sprite(GameScreen.enemyImage, GameScreen.enemyImage.getWidth() / 5, GameScreen.enemyImage.getHeight());
    hitSprite = new Sprite(GameScreen.hBlastImage, GameScreen.hBlastImage.getWidth() / 5, GameScreen.hBlastImage.getHeight() / 3);
    
    // The third argument is the direction: 2 drifts right, 0 drifts left and 1 only falls.
    runners[0].setup(runnerSprite, hitSprite, 2, 0);
    runners[1].setup(runnerSprite, hitSprite, 1, 1);     
    runners[2].setup(runnerSprite, hitSprite, 0, 2); 
    runners[3].setup(runnerSprite, hitSprite, 0, 3); 
    runners[4].setup(runnerSprite, hitSprite, 2, 4);
    
    enemies[0].setType(enemySprite, 0, 0); 
    enemies[1].setType(enemySprite, 0, 1);
    enemies[2].setType(enemySprite, 2, 2);  
    enemies[3].setType(enemySprite, 2, 3);  
    enemies[4].setType(enemySprite, 1, 4);  

    for (int i = 0; i < runnerCount; i++) 
      obstacles[i].setSprite(obstacleSprite); 
    for (int i = 0; i < projectiles.length; i++) 
      projectiles[i].sprite = bulletSprite; 
  }
  
  
  
  public final void paint(Graphics g)
  {
	for (int i = 0; i < runnerCount; i++) 
    {
	  obstacles[i].paint(g);
    }  
	for (int i = 0; i < runnerCount; i++) 
	  enemies[i].paint(g);

    player.paint(g); 
	  
    for (int r = 0; r < runnerCount; r++) 
    {
      // All runners share one runSprite, so the collision test right after paint sees this
      // runner's position whenever it is not hit.
      runners[r].paint(g); 
            
      // Player touching a runner ends the game
      if (player.sprite.collidesWith(runners[r].runSprite, true))
      {
    	// Sets the static game-over flag, playing the game-over sound the first time, and draws
    	// explosion frame animFrame at the scroller's position.
    	if (!GameScreen.gameOver) game.playGameOverSound();
    	GameScreen.gameOver = true;
        explosionSprite.setFrame(animFrame);
        explosionSprite.setPosition(Scroller.scrollX, Scroller.scrollY);
        explosionSprite.paint(g); 
     }
   }   
                    
   // for each projectile
   for (int k = 0; k < projectiles.length; k++)
   {
	   if (projectiles[k].active)
	   {
        projectiles[k].sprite.setFrame(0);
        projectiles[k].sprite.setPosition(projectiles[k].posX, projectiles[k].posY);
        projectiles[k].sprite.paint(g); 
       }
       // check whether the projectile hits a runner
       for (int y = 0; y < runnerCount; y++) 
       {
         // A point-in-box test: an active projectile's position must lie inside the runner's frame,
         // which is one fifth of the runnerImage width wide and its full height tall.
         if (projectiles[k].active && projectiles[k].posX >= runners[y].posX && projectiles[k].posX <= runners[y].posX + GameScreen.runnerImage.getWidth() / 5 && projectiles[k].posY >= runners[y].posY && projectiles[k].posY <= runners[y].posY + GameScreen.runnerImage.getHeight())
         {
           // The runner switches to its hit animation and fast fall on its next update.
           runners[y].hit = true;  
      	                                                              
           projectiles[k].posX = -10;
           projectiles[k].posY = 0;
           game.playBlastSound();
	       GameScreen.score += 5; 
         }
       }
    }    
  }
}
