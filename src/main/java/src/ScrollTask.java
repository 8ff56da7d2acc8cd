package src;

import java.util.TimerTask;

/**
 * Timer task that drives the Scroller's movement updates.
 * 
 */

final class ScrollTask extends TimerTask {
    private Scroller scroller;
    public ScrollTask(Scroller t) {
        scroller = t;
    }

    public final void run() {
        // Runs every 3 ms from Scroller's timer, separate from game repaints.
        scroller.updateScroll();
    }
}
