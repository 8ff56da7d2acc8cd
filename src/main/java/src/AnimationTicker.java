/*
 * Timer task that forwards each run to its Obstacle's animate, every 100 ms once start runs.
 */
package src;

import java.util.TimerTask;

/**
 * TimerTask for running the animation of an obstacle. 
 */
final class AnimationTicker extends TimerTask
{
  private Obstacle owner;
  
  public AnimationTicker(Obstacle obstacle)
  {
    owner = obstacle;
  }
  
  // Advances the obstacle's animation frame every tick
  public final void run()
  {
    owner.animate();
  }
}
