/*
 * Timer task that, on every tick, repaints both the menu and game canvases and counts ticks to
 * reload the banner. When Midlet.midAdsEnabled is set, it also counts ticks toward a mid ad gated
 * by a random chance. Tick counts are converted from ms through Midlet.timerPeriod.
 */
package src;

import java.util.Random;
import java.util.TimerTask;

public final class GameTickTask extends TimerTask
{
    private MenuCanvas canvas;
    private GameScreen screen;
    private int bannerPeriod;
    private int bannerTicks;
    private Midlet midlet;
    private int adTicks;
    private int adPeriod;
    
    public GameTickTask(Midlet midlet, MenuCanvas menuCanvas, GameScreen gameScreen)
    {
        this.bannerTicks = 5;
        this.adTicks = 0;
        this.canvas = menuCanvas;
        this.screen = gameScreen;
        this.midlet = midlet;
        // Periods are counted in ticks; with a 100 ms timer period that is 120 ticks for the
        // banner and 900 for ads.
        this.bannerPeriod = (12000 / Midlet.timerPeriod);
        this.adPeriod = (90000 / Midlet.timerPeriod);
    }

    private static boolean randomChance()
    {
        // rem lies in 1 to 99, and 29 of those values (21 to 49) return true, about a 29% chance.
        int rem = 1 + Math.abs(new Random().nextInt()) % 99;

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

            this.bannerTicks++;

            // Exact equality: bannerTicks starts at 5, so the first trigger comes 5 ticks sooner
            // than later ones.
            if(this.bannerPeriod == this.bannerTicks)
            {
                this.bannerTicks = 0;

                this.midlet.initVservBanner();
            }
            if(Midlet.midAdsEnabled == true)
            {
                this.adTicks++;
                if((this.adTicks >= this.adPeriod) && (Midlet.mode == Midlet.MODE_MENU))
                {
                    this.adTicks = 0;
                    if(randomChance())
                    {
                        showMidAd();
                    }
                }
            
                // The first check resets adTicks, so at most one check fires per tick, even when
                // showMidAd has just switched mode to MODE_GAME.
                if((this.adTicks >= this.adPeriod) && (Midlet.mode == Midlet.MODE_GAME))
                {
                    this.adTicks = 0;
                    if(randomChance())
                    {
                        showMidAd();
                    }
                }
            }
    }

    private void showMidAd()
    {
        this.midlet.showMidAd();
        Midlet.mode = Midlet.MODE_GAME;
        // After the first mid ad, later ones wait twice as long, 180 s worth of ticks.
        this.adPeriod = (180000 / Midlet.timerPeriod);
    }

}
