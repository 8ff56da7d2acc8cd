package src;

import java.util.TimerTask;

/**
 * Timer task that calls update() on its projectile each tick.
 */
final class FrameTask extends TimerTask {
    private Projectile owner;

    public FrameTask(Projectile owner)  {
        this.owner = owner;
    }

    public final void run()
    {
        this.owner.update();
    }
}
