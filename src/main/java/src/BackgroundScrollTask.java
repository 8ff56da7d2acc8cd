/*
 * Timer task that advances its BackgroundScroller by one step, calling scroll each time the timer
 * fires.
 */
package src;

import java.util.TimerTask;

final class BackgroundScrollTask extends TimerTask
{
    private BackgroundScroller owner;

    public BackgroundScrollTask(BackgroundScroller owner)
    {
        this.owner = owner;
    }


    public final void run()
    {
        this.owner.scroll();
    }
}
