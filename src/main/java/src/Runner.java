/*
 * Models a falling target. After setup gives it sprites, a direction and a lane, reset places it
 * above the screen, and startTimer has RunnerTicker call update every 20 ms. update acts only
 * while GameScreen.playing is true: it either bounces the runner sideways while it falls, or,
 * once GameHost sets hit, cycles the hit animation and drops it fast. Passing the bottom calls
 * respawn. paint reads posX, posY and hit, which the timer thread changes. count is static and
 * shared with Obstacle.
 */
package src;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Represents an object in the game that the Scroller can fire upon to increase score. 
 */
public final class Runner
{
  Sprite runSprite;//draws a runner    
  private Sprite hitSprite;//draws a hit runner 
  private int width = 240, height = 320;
  
  private Timer tickTimer;
  private int[] xs;
  private int[] ys;
  
  public static int count = 1; //number of positions per object
  private int speed = 3;                       
  private int fallSpeed = 2;
  private int period = 20;
  
  private int lane;
  private int direction;
  private int animRow;
  boolean hit;
  private int animTick;
  
  /**
   * Hit frame indices: the row is animRow (0 to 2) and the column is lane. With hitSprite cut into
   * five columns and three rows, animRow 1 and lane 3 give frame 8.
   */
  private int[][] frames = {{0, 1, 2, 3, 4}, {5, 6, 7, 8, 9}, {10, 11, 12, 13, 14}};
  
  int posX;
  int posY;
  
  public Runner()
  {
    count = 1;
  }
  
  /**
   * Initializes the runner with random X and Y positions above the game screen. 
   */
  final void reset()
  {
    speed = 3;
    fallSpeed = 2;
    
	  animRow = 0;
	  animTick = 0;
	  hit = false;

    count = 1;
    xs = new int[count];
    ys = new int[count];
      
    this.xs[0] = this.xs[0] + 10;    
    int[] before = new int[3];
    // placeXs fills three distinct X values, and only the last one is kept.
    placeXs(before);
    xs[0] = before[before.length - 1]; 
      
    posX = xs[0]; 
    
    // before still holds the X values, which placeYs treats as taken. ys[0] takes entry 1, the
    // negated draw from the second band, so for a 40-pixel-high image the runner starts 280 to 600
    // pixels above the top.
    placeYs(before);
    ys[0] = before[before.length - 2];  
    posY = ys[0]; 
  }  
                        
  
  public final void setup(Sprite rS, Sprite hR, int direc, int ln)
  {
    runSprite = rS;
    hitSprite = hR;
    
    direction = direc;
    lane = ln;
  }
  
  /**
   * Draw a snapshot of the current Runner state
   */
  public final void paint(Graphics g)
  {
	  if(hit)
	  {
		  hitSprite.setFrame(frames[animRow][lane]);
          hitSprite.setPosition(posX, posY);       
          hitSprite.paint(g);  
	  }
	  else
	  {
	      runSprite.setFrame(this.lane);
          runSprite.setPosition(posX, posY);       
          runSprite.paint(g);  
	  }  
  }
  
  /**
   * Updates the current Runner state
   */
  final void update()
  {
	  if(GameScreen.playing && !hit)
	  {
		  // Direction 2 adds speed and 0 subtracts it, while direction 1 only falls. speed changes
		  // sign at either edge, so the runner bounces between 0 and width minus one frame.
		  if(direction == 2)//left to right
		  {
			  if(posX < 0)
			  {
				  speed = -speed;
			  }		  
			  if(posX + GameScreen.runnerImage.getWidth() / 5 > width)//reaches right edge - reverse
			  {
				  speed = -1 * speed;
			  }		
	          posX = posX + speed;
		  }
		  else if(direction == 0)//right to left 
		  {	  
			  if(posX < 0)
			  {
				  speed = -speed;
			  }		  
			  if(posX + GameScreen.runnerImage.getWidth() / 5 > width)
			  {                                             
				  speed = -1 * speed;
			  }		
	          posX = posX - speed;
		  }
          posY = posY + fallSpeed;//this moves down
          
          //if below screen -> respawn top
          if(posY > height)
          {
        	  respawn();
          }
	  }
	  //hit and holding -> advance the hit animation
	  else if(GameScreen.playing && hit)
	  {
		  // The hit animation moves to the next row every 5 ticks, cycling through rows 0, 1 and
		  // 2.
		  animTick++;
		  if(animTick >= 5)
		  {
			  animTick = 0;
			  animRow++;
			  if(animRow >= 3)
			  {
				  animRow = 0;
			  }
		  }

          posY = posY + 9;//this moves down   
          
          if(direction == 2)//left to right
          {
        	  posX = posX + 3;     
          }
          else 
          {
        	  // Every direction other than 2, including 1, drifts left after a hit.
        	  posX = posX - 3; //right to left
          }
        
          
          //if below screen -> respawn
          if(posY > height)
          {
        	  respawn();
          }	
	  }	
  }     
  
  private void respawn()
  {  
	  // A one-element array takes a Y from the first band only, e.g. 1 to 280 above the top for a
	  // 40-pixel-high image. speed keeps its current sign here, and only reset restores 3.
	  int[] before = new int[1];
	  hit = false;	  
	  placeYs(before);
	  ys[0] = before[0];  	  
	  posY = ys[0]; 	  
	  placeXs(before);
	  xs[0] = before[0]; 
	  posX = xs[0]; 
  }
                            	
  
  public final void startTimer()
  {
    // The timer is created once. The first update comes after 500 ms and then every period ms on
    // the timer's thread.
    if (tickTimer == null)
	{
      tickTimer = new Timer();
      tickTimer.schedule(new RunnerTicker(this), 500, period);
	}	
  }
  
  
  /**
   * Randomly assigns Y values (above the screen) to each runner.
   */
  private void placeYs(int[] positions)
  {
    int counter = 0;
    
    // Find largest Y position by the image height
    int min = 1;
    int height = this.height / count;
    int max = height - GameScreen.runnerImage.getHeight();

    
    // Randomly select a Y position not already taken, one band per entry,
    // until positions[] is filled
    boolean loop = true;
    boolean ignore = false;
    while (loop)
    {
      int val = randomInRange(min, max + 1);
      
      for (int i = 0; i < positions.length; i++)
      {
        if (positions[i] == val)
        {
          ignore = true;
          break;
        }
      }
      
      if (ignore) 
        ignore = false;
      else 
      {
        // Stored values are negated, so every Y lies above the screen top.
        positions[counter] = val * -1;
        counter++;
        
        min = max;
        max = max + height; 
      }

      if (counter  > positions.length - 1) loop = false;
    }
  }
  
  /**
   * Randomly assigns X values to each runner.
   */
  private void placeXs(int[] positions)
  {
    int counter = 0;

    // Find largest X position by the image frame width
    int min = 0;
    // One frame is a fifth of the runnerImage width, so X stays in [0, width minus frame width) and
    // the whole frame starts on screen.
    int max = this.width - GameScreen.runnerImage.getWidth() / 5;
    
    // Randomly select an X position not already taken
    // until positions[] is filled
    boolean loop = true;
    boolean ignore = false;
    while (loop)
    {
      int val = randomInRange(min, max);
      for (int i = 0; i < positions.length; i++)
      {
        if (positions[i] == val)
        {
          ignore = true;
          break;
        }
      }
      
      if (ignore) 
        ignore = false;
      else 
      {
        positions[counter] = val;
        counter++;
      }

      if (counter > positions.length - 1) loop = false;
    }
  }
          
  /**
   * Returns a random integer value bounded by the min and max values. 
   */           
  private static int randomInRange(int min, int max)
  {
    return min + Math.abs(new Random().nextInt()) % (max - min);
  }
}
