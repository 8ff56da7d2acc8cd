/*
 * Moves and draws drifting sprites whose positions live in the xs and ys arrays, sized by the
 * shared static Runner.count, which reset forces to 1. reset places each position right of the
 * screen, and start runs move every interval ms and animate every 100 ms on timers; both act only
 * while GameScreen.playing is true. move shifts positions left by speed and down by stepY and
 * re-places any that leave the left or bottom edge. setSprite and reset must come before paint.
 */
package src;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Represents obstacles that drift from right to left across the screen.
 */
public final class Obstacle
{
  private Sprite sprite;
                
  private int screenWidth = 240, screenHeight = 320;
  
  private Timer moveTimer, animationTimer;
  private int[] xs;
  private int[] ys;
  
  private int speed = 3; 
  private int stepY = 1;
  private int interval = 50;
  
  private int [] frameSequence = {0, 1, 2, 1};                   
  private static int counter = 0;
  private static boolean spawnDue = false;
  
  public Obstacle(GameHost host) 
  {
  }

  /**
   * Initializes obstacles in random positions
   * Called by GameHost.reset()
   */
  final void reset()
  { 
    speed = 3;
    stepY = 1;
    spawnDue = false;

    Runner.count = 1;
    xs = new int[Runner.count];
    ys = new int[Runner.count];
    
    placeXs(xs);
    placeYs(ys);
  }  
                        
  /**
   * Binds a sprite image to the obstacle.
   * @param s A given sprite to assign to the obstacle.
   */
  public final void setSprite(Sprite s)
  {
	sprite = s; 
    // The sequence 0,1,2,1 plays the three vertical frames GameHost cuts from the obstacle image
    // back and forth, one step per animate call.
    sprite.setFrameSequence(frameSequence);
  }
  
  /**
   * Paints an instance of the sprite on the screen for each position
   */
  public final void paint(Graphics g)
  {
    for(int q = 0; q < Runner.count; q++) 
    {
      sprite.setPosition(xs[q], ys[q]);
      sprite.paint(g);
    }
  }
  
  /**
   * Alters the obstacle's position in the scene.
   * Done by the ObstacleTicker
   */
  final void move()
  {
    if (GameScreen.playing)
    {
      // With interval 50, left is 60. The test comes before the increment, so spawnDue is raised
      // on the tick when counter reaches 61. Because counter is static, every instance's move
      // advances it.
      int left = 3000 / interval;
      if (counter > left)
      {
        counter = 0;
        spawnDue = true;
      }
      
      counter = counter + 1;
      
      for(int m = 0; m < Runner.count; m++) 
      {
        ys[m] = ys[m] + stepY;
        xs[m] = xs[m] - speed;
        
        // Off the left edge or below the screen: place it anew
        if (xs[m] + GameScreen.birdImage.getWidth() + 3 < 0 || ys[m] - 50 + GameScreen.hudOffset > screenHeight)
        { 
          // This one-element scratch array is filled by placeYs and then reused by placeXs, so the
          // X duplicate check compares against the Y just drawn.
          int[] fresh = new int[1];
          placeYs(fresh);
          ys[m] = fresh[0];
          placeXs(fresh);
          xs[m] = fresh[0];
        }
      }
    }
  }     
  
  
  final void animate()
  {
    if (GameScreen.playing) sprite.nextFrame();
  }
                        
  
  /**
   * Randomly assigns Y values to each obstacle.
   */
  private void placeYs(int[] positions)
  {
    int counter = 0;
    int offset = 50 - GameScreen.hudOffset;

    // Find largest Y position by the obstacle image height
    int height = (screenHeight - 50 + GameScreen.hudOffset - GameScreen.birdImage.getHeight()) / Runner.count;
    // Each accepted value shifts the range to the next band, from the old max to the old max plus
    // height. With count 1, only the first band, from offset to height minus the runnerImage
    // height, is used.
    int max = height - GameScreen.runnerImage.getHeight();
    int min = offset;
    
    // Randomly select a Y position not already taken, one band per entry,
    // until positions[] is filled
    boolean loop = true;
    boolean ignore = false;
    while (loop)
    {
      // max + 1 is passed because randomInRange excludes its upper bound, so max itself can be
      // drawn.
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
      {
        ignore = false;
      }
      else 
      {
        positions[counter] = val;
        counter++;
        
        min = max;
        max = max + height; 
      }

      if (counter > positions.length - 1) loop = false;
    }
  }
  
  /**
   * Randomly assigns X values to each obstacle.
   */
  private void placeXs(int[] positions)
  {
    int counter = 0;

    // X positions start right of the screen
    int width = screenWidth - GameScreen.birdImage.getWidth() / 3;
    // X is drawn from [screenWidth, 2 * width), which lies wholly right of the visible area. For
    // example, a 30-pixel-wide bird image gives width 230 and X in 240..459.
    int max = 2 * width;
    int min = screenWidth;
    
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
      {
        ignore = false;
      }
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
	  // The result lies in [min, max) and requires max to be greater than min.
    return min + Math.abs(new Random().nextInt()) % (max - min);
  }
  
  /**
   * Starts the movement and animation timers
   */
  public final void start()
  {
    // Each timer is created only once, so start calls after later resets add no extra tasks. Both
    // timers first fire after 100 ms.
    if (moveTimer == null) 
    {
      moveTimer = new Timer();
      moveTimer.schedule(new ObstacleTicker(this), 100, interval);
    } 
    if (animationTimer == null) 
    {
      animationTimer = new Timer();
      animationTimer.schedule(new AnimationTicker(this), 100, 100);
    } 
  }
}
