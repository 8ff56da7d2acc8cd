/*
 * Timer task that calls its Obstacle's move every interval ms.
 */
package src;

import java.util.TimerTask;

final class ObstacleTicker extends TimerTask
{
  private Obstacle obstacle;
  
  public ObstacleTicker(Obstacle o)
  {
    obstacle = o;
  }
  
  public final void run()
  {
    obstacle.move();
  }
}
