/*
 * Moves a set of enemies, each drawn with one frame of a shared sprite, over a 240x320 area. Types
 * 0 and 2 drift sideways and bounce off the side edges, and every enemy falls until it passes the
 * bottom, then reappears above the top at a fresh random position. The enemy count lives in the
 * static Config.enemyCount, set from rowDivisor, and sizes the arrays that reset builds, so reset
 * must run before move or paint, and setType must run before paint. One xStep is shared by every
 * enemy, so a bounce reverses them all.
 */
package src;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class EnemySwarm
{
    private int areaWidth;
    private int areaHeight;
    private Timer moveTimer;

    private int[] xPositions;
    private int[] yPositions;
    /**
     * Static and set to 1 by the constructor, so reset places one enemy and the vertical spawn
     * band spans the full area height.
     */
    private static int rowDivisor;
    private int xStep ;
    private int yStep ;
    private int movePeriod ;
    /**
     * Type 2 adds xStep and type 0 subtracts it; any other value moves only downward.
     */
    private int spriteType;
    private Sprite sprite;
    private int frame;

    public EnemySwarm()
    {
        this.areaWidth = 240;
        this.areaHeight = 320;

        this.xStep = 3;
        this.yStep = 1;
        this.movePeriod = 100;

        rowDivisor = 1;

        Config.enemyCount = rowDivisor;
    }

    final void reset()
    {
        Config.enemyCount = rowDivisor;

        this.xPositions = new int[Config.enemyCount];
        this.yPositions = new int[Config.enemyCount];

        fillXPositions(this.xPositions);
        fillYPositions(this.yPositions);


        // After reset each enemy falls 10 pixels and shifts 5 per tick, up from the constructor's
        // 1 and 3.
        this.yStep = 10;

        this.xStep = 5; 
        // The first enemy starts with its frame against the right edge of the area, not at a
        // random x.
        this.xPositions[0] = this.areaWidth - GameScreen.enemyImage.getWidth() / 5;
    }

    public final void setType(Sprite sp, int type, int frame)
    {
        this.sprite = sp;
        this.spriteType = type;
        this.frame = frame;
    }

    /**
     * Paints the enemy sheet's frame for this swarm at each position.
     */
    public final void paint(Graphics g)
    {
        for(int loop = 0; loop < Config.enemyCount; loop++)
        {
            this.sprite.setFrame(this.frame);
            this.sprite.setPosition(this.xPositions[loop], this.yPositions[loop]);
            this.sprite.paint(g);
        }
    }

    final void move()
    {
        if(GameScreen.playing)
        {
            for(int loop = 0; loop < Config.enemyCount; loop++) {
                // Example for type 2 with 15-pixel frames in a 240-wide area: at x 228, 228 + 15 >
                // 240 flips xStep to -5, and x drops to 223 on this tick.
                if(this.spriteType == 2)
                {
                    if(this.xPositions[loop] < 0)
                    {
                        this.xStep = (-this.xStep);
                    }
                    if(this.xPositions[loop] + GameScreen.enemyImage.getWidth() / 5 > this.areaWidth)
                    {
                        this.xStep *= -1;
                    }
                    this.xPositions[loop] += this.xStep;
                }
                else if(this.spriteType == 0)
                {
                    if(this.xPositions[loop] < 0)
                    {
                        this.xStep = (-this.xStep);
                    }
                    if(this.xPositions[loop] + GameScreen.enemyImage.getWidth() / 5 > this.areaWidth)
                    {
                        this.xStep *= -1;
                    }
                    this.xPositions[loop] -= this.xStep;
                }
                this.yPositions[loop] += this.yStep;

                // An enemy is recycled only once its top edge is past areaHeight, so it has fully
                // left the area.
                if(this.yPositions[loop] > this.areaHeight)
                {
                    // The same buffer is reused for the new y and x positions
                    int[] newPosition = new int[1];
                    // The new y is negative, so the enemy re-enters from above; for example, a
                    // pick of 120 puts it at -120.
                    fillYPositions(newPosition);
                    this.yPositions[loop] = newPosition[0];

                    fillXPositions(newPosition);
                    this.xPositions[loop] = newPosition[0];
                }
            }
        }
    }

    public final void startTimer()
    {
        if(this.moveTimer == null)
        {
            this.moveTimer = new Timer();
            // The first tick comes 1.5 s after the call, then one every movePeriod (100 ms); a
            // second call adds no timer.
            this.moveTimer.schedule(new EnemyTicker(this), 1500L, this.movePeriod);
        }
    }

    private void fillYPositions(int[] arr)
    {
        int innerIndex = 0;
        int minRange = 1;
        // Slot i draws from its own band of areaHeight/rowDivisor pixels, and the first band stops
        // short by the enemy height so the enemy fits. With an area 320 high, one row and a
        // 15-pixel sprite, maxRange is 305 and the pick lies in 1 to 305.
        int maxRange = this.areaHeight / rowDivisor - GameScreen.enemyImage.getHeight();
        int range = this.areaHeight / rowDivisor;
        boolean processingComplete = true;
        boolean duplicateFound = false;

        while(processingComplete)
        {
            int marker = randomInRange(minRange, maxRange + 1);

            // A pick already in the array is discarded, and the loop draws again for the same
            // slot.
            for (int searchIndex = 0; searchIndex < arr.length; searchIndex++) {
                if(arr[searchIndex] == marker)
                {
                    duplicateFound = true;
                                break;
                }
            }
            if(duplicateFound)
            {
                duplicateFound = false;
            }
            else
            {
                // The value is stored negated so the enemy starts that many pixels above the top
                // edge; after each kept slot the band moves down by one band height.
                arr[innerIndex] = (-1 * marker);
                innerIndex++;
                minRange = maxRange;
                maxRange += range;
            }
            if(innerIndex > arr.length - 1)
            {
                processingComplete = false;
            }
        }
    }

    private void fillXPositions(int[] arr)
    {
        int innerIndex = 0;
        boolean processingComplete = true;
        boolean duplicateFound = false;

        while(processingComplete)
        {
            // x lies in 0 to areaWidth minus one frame width minus 1, so the whole frame stays
            // inside the area; with 15-pixel frames that is 0 to 224.
            int marker = randomInRange(0, this.areaWidth - GameScreen.enemyImage.getWidth() / 5);

            for (int searchIndex = 0; searchIndex < arr.length; searchIndex++) {
                if(arr[searchIndex] == marker)
                {
                    duplicateFound = true;
                    break;
                }
            }
            if(duplicateFound)
            {
                duplicateFound = false;
            }
            else
            {
                arr[innerIndex] = marker;
                innerIndex++;
            }
            if(innerIndex > arr.length - 1)
            {
                processingComplete = false;
            }
        }
    }

    private static int randomInRange(int minVal, int maxVal)
    {
        // The result lies in minVal to maxVal - 1; maxVal must exceed minVal, or the modulus
        // divides by zero.
        return minVal + Math.abs(new Random().nextInt()) % (maxVal - minVal);
    }
}
