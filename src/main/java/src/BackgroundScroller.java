/*
 * Scrolls the play-field background downward with two sprites made from the same image, stacked so
 * the second sits one image height above the first. createSprites and resetPositions must run
 * before render, and resetPositions must run before scroll, because they build the sprite and
 * position arrays. startTimer gives a Timer a BackgroundScrollTask that calls scroll every 50 ms,
 * and render paints both copies at their current positions; both methods work on the same position
 * arrays.
 */
package src;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class BackgroundScroller
{
    private Sprite[] sprites;
    private int spriteCount;
    private Timer scrollTimer;
    private int[] xPositions;
    private int[] yPositions;
    /**
     * The constructor fixes this at 320 pixels, whatever the screen height.
     */
    private int scrollLimit;

    public BackgroundScroller()
    {
        this.spriteCount = 2;
        this.scrollLimit = 320;
    }

    public final void createSprites()
    {
        this.sprites = new Sprite[this.spriteCount];

        // Each sprite uses the whole image as a single frame, so frame 0 is its only frame.
        for (int loop = 0; loop < this.spriteCount; loop++)
        {
            this.sprites[loop] = new Sprite(GameScreen.backgroundImage, GameScreen.backgroundImage.getWidth(), GameScreen.backgroundImage.getHeight());
        }
    }

    public final void resetPositions()
    {
        // The arrays are rebuilt from scratch, so this also discards any scroll progress.
        this.spriteCount = 2;
        this.xPositions = new int[this.spriteCount];
        this.yPositions = new int[this.spriteCount];

        int loc_yPos = 0;
        for (int loop = 0; loop < this.spriteCount; loop++) {
            this.yPositions[loop] = loc_yPos;
            // Example: with an image 320 high, copy 0 starts at y 0 and copy 1 at y -320, directly
            // above it.
            loc_yPos -= GameScreen.backgroundImage.getHeight();
            this.xPositions[loop] = 0;
        }
    }

    public final void render(Graphics g)
    {
        this.sprites[0].setFrame(0);
        this.sprites[0].setPosition(this.xPositions[0], this.yPositions[0]);
        this.sprites[0].paint(g);

        this.sprites[1].setFrame(0);
        this.sprites[1].setPosition(this.xPositions[1], this.yPositions[1]);
        this.sprites[1].paint(g);
    }

    public final void startTimer()
    {
        // A second call finds the timer already set and schedules nothing, so the scroll speed
        // cannot stack.
        if(this.scrollTimer == null)
        {
            this.scrollTimer = new Timer();
            // scroll runs on the Timer's thread, first after 1 ms and then every 50 ms, so one
            // pixel per tick is 20 pixels a second.
            this.scrollTimer.schedule(new BackgroundScrollTask(this), 1L, 50L);
        }
    }

    /**
     * Called every 50 ms by BackgroundScrollTask; it moves only while playing is set. When the
     * first copy reaches scrollLimit (320 px), both copies snap back to their start positions.
     */
    final void scroll()
    {
        if(GameScreen.playing)
        {
            for (int loop = 0; loop < this.spriteCount; loop++)
            {
                this.yPositions[loop] = (this.yPositions[loop] + 1);

                // The test reads copy 0 even while the loop is on copy 1, so a reset on the first
                // pass is still followed by a one-pixel step of copy 1 in the same call.
                if(this.yPositions[0] >= this.scrollLimit)
                {
                    int loc_yPos = 0;
                    for (int innerLoop = 0; innerLoop < this.spriteCount; innerLoop++) {
                        this.yPositions[innerLoop] = loc_yPos;
                        loc_yPos -= GameScreen.backgroundImage.getHeight();
                        this.xPositions[innerLoop] = 0;
                    }
                }
            }
        }
    }
}
