/*
 * Timer task that calls update on its Projectile each time the timer fires.
 */
package src;

import java.util.TimerTask;

final class ProjectileTask extends TimerTask {
    private Projectile owner;

    public ProjectileTask(Projectile owner)  {
        this.owner = owner;
    }

    public final void run()
    {
        this.owner.update();
    }
}
