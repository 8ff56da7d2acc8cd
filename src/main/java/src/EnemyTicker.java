/*
 * Timer task holding one EnemySwarm and forwarding each timer run to it.
 */
package src;

import java.util.TimerTask;

/**
 * TimerTask for moving an enemy. 
 */
final class EnemyTicker extends TimerTask
{
  private EnemySwarm enemy;
  
  public EnemyTicker(EnemySwarm s)
  {
    enemy = s;
  }
  
  // Moves the enemy every tick
  public final void run()
  {
    enemy.move();
  }
}
