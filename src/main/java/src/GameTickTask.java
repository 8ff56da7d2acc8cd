package src;

import java.util.Random;
import java.util.TimerTask;

/**
 * Shared timer tick that repaints both canvases, reloads the banner on a fixed cycle and, when
 * logging is on, occasionally shows a mid-game ad.
 */
public final class GameTickTask extends TimerTask
{
    private MenuCanvas canvas;
    private GameScreen screen;
    private int triggerTicks;
    private int frameTicks;
    private Midlet midlet;
    private int idleTicks;
    private int idleLimit;
    
    public GameTickTask(Midlet Midlet, MenuCanvas MenuCanvas, GameScreen GameScreen)
    {
        this.frameTicks = 5;
        this.midlet = null;
        this.idleTicks = 0;
        this.canvas = MenuCanvas;
        this.screen = GameScreen;
        this.midlet = Midlet;
        // Tick counts come from milliseconds: 12 s and 90 s divided by the timer period. With a
        // 100 ms period these are 120 and 900 ticks.
        this.triggerTicks = (12000 / Midlet.timerPeriod);
        this.idleLimit = (90000 / Midlet.timerPeriod);
    }

    /**
     * rem ranges from 1 to 99, so this returns true for 21 to 49, 29 of 99 values.
     */
    private static boolean randomChance()
    {
        Random rand = new Random();
        int div = rand.nextInt();
        int rem = 1 + Math.abs(div) % 99;

        if((rem > 20) && (rem < 50))
        {
                return true;
         }
         else return false;
    }
    
    public final void run()
    {

            this.canvas.repaint();
            this.screen.repaint();

            this.frameTicks++;

            // Exact equality: frameTicks starts at 5, so the first trigger comes 5 ticks sooner
            // than later ones.
            if(this.triggerTicks == this.frameTicks)
            {
                this.frameTicks = 0;

                this.midlet.initVservBanner();
            }
            if(Midlet.loggingEnabled == true)
            {
                this.idleTicks++;
                if((this.idleTicks >= this.idleLimit) && (Midlet.mode == 1))
                {
                    this.idleTicks = 0;
                    if(randomChance())
                    {
                        activateBonus();
                    }
                }
            
                if((this.idleTicks >= this.idleLimit) && (Midlet.mode == 2))
                {
                    this.idleTicks = 0;
                    if(randomChance())
                    {
                        activateBonus();
                    }
                }
            }
    }

    /**
     * After the first mid-game ad, the interval doubles to 180 s (1800 ticks at 100 ms).
     */
    private void activateBonus()
    {
        this.midlet.showMidAd();
        Midlet.mode = 2;
        this.idleLimit = (180000 / Midlet.timerPeriod);
    }

}
