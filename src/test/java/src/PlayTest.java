/*
 * Plays rounds on the game screen of the shared running MIDlet and checks scoring, collisions,
 * steering, pausing, leaving, and how runners, enemies and obstacles move. setUp reaches the
 * private game screen, its scene host and the host's runners by reflection. Several tests clear
 * the static playing flag, place objects, then call paint, update or move themselves, so the
 * outcome comes from that one call. backToMenu stops play after every test.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static src.GameHarness.await;
import static src.GameHarness.current;
import static src.GameHarness.get;
import static src.GameHarness.screen;
import static src.GameHarness.shows;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The play screen's jobs, driven through the running MIDlet.
 */
public class PlayTest
{
    /**
     * Colours looked for in a painted frame to tell the ready, pause and game-over states and
     * enemies apart.
     */
    private static final int READY = 0x28C828, PAUSE = 0xE6DC28, GAME_OVER = 0xDC1E1E,
            ENEMY = 0xFF78AA;

    private Midlet midlet;
    private GameScreen game;
    private GameHost host;
    private Runner[] runners;

    @Before
    public void setUp() throws Exception
    {
        midlet = GameHarness.midlet();
        game = (GameScreen) get(midlet, "gameScreen");
        host = (GameHost) get(game, "sceneManager");
        runners = (Runner[]) get(host, "runners");
    }

    @After
    public void backToMenu()
    {
        GameScreen.playing = false;
        midlet.showMenuScreen();
    }

    /** Chooses Play on the menu and waits for the game screen. */
    private void startRound() throws Exception
    {
        midlet.menuScreen.screen = 1;
        GameHarness.set(midlet.menuScreen, "selectedItem", 1);
        midlet.menuScreen.keyPressed(-5);
        await(() -> current() == game);
    }

    /** Starts a round, keeps the runners far above the ship, and waits until the ready time is over. */
    private void playing() throws Exception
    {
        startRound();
        // Done before waiting, so no runner reaches the ship during the ready time.
        for (int r = 0; r < runners.length; r++)
            runners[r].posY = -3000;
        await(() -> GameScreen.playing);
    }

    private boolean paintShows(int colour)
    {
        Image shot = screen();
        game.paint(shot.getGraphics());
        return shows(shot, colour);
    }

    @Test
    public void playFromTheMenuShowsReadyThenFires() throws Exception
    {
        GameScreen.score = 80;
        startRound();
        // The score of 80 set before the round must be reset to 5 at its start.
        assertEquals(5, (int) GameScreen.score);
        assertTrue(paintShows(READY));
        await(() -> GameScreen.playing);
        // A shot counts once an active projectile is above the ship: posY less than scrollY minus
        // half the ship image's height.
        await(() -> {
            for (int k = 0; k < host.projectiles.length; k++)
                if (host.projectiles[k].active && host.projectiles[k].posY < Scroller.scrollY - GameScreen.shipImage.getHeight() / 2)
                    return true;
            return false;
        });
    }

    @Test
    public void aShotInARunnerScoresEvenFromTheLastSlot() throws Exception
    {
        playing();
        GameScreen.playing = false;
        // Every projectile is moved to x -10 so only the last one can touch the runner.
        for (int k = 0; k < host.projectiles.length; k++)
            host.projectiles[k].posX = -10;
        runners[1].posX = 100;
        runners[1].posY = 20;
        runners[1].hit = false;
        Projectile last = host.projectiles[host.projectiles.length - 1];
        // The last slot sits 10 pixels right of and below the runner; the collision check must
        // reach the array's final index.
        last.posX = 110;
        last.posY = 30;
        last.active = false;
        double before = GameScreen.score;
        // One paint runs the collision checks once; an inactive projectile must neither hit nor
        // score, an active one hits and adds 5.
        host.paint(screen().getGraphics());
        assertFalse(runners[1].hit);
        assertEquals(before, GameScreen.score, 0);
        last.active = true;
        host.paint(screen().getGraphics());
        assertTrue(runners[1].hit);
        assertEquals(before + 5, GameScreen.score, 0);
    }

    @Test
    public void theShipOnARunnerEndsPlay() throws Exception
    {
        playing();
        GameScreen.playing = false;
        runners[0].hit = false;
        // The runner at exactly the ship's position collides on the next paint.
        runners[0].posX = Scroller.scrollX;
        runners[0].posY = Scroller.scrollY;
        host.paint(screen().getGraphics());
        assertTrue(GameScreen.gameOver);
        // playing is set again to show that painting the game-over state turns it back off.
        GameScreen.playing = true;
        assertTrue(paintShows(GAME_OVER));
        assertFalse(GameScreen.playing);
    }

    @Test
    public void keysAndTouchesSteerTheShip() throws Exception
    {
        playing();
        int start = Scroller.scrollX;
        game.keyPressed(52);
        // Holding the key moves the ship more than 5 pixels; after release it must not move for
        // 100 ms.
        await(() -> Scroller.scrollX < start - 5);
        game.keyReleased(52);
        int stopped = Scroller.scrollX;
        Thread.sleep(100);
        assertEquals(stopped, Scroller.scrollX);
        game.keyPressed(54);
        await(() -> Scroller.scrollX > stopped + 5);
        game.keyReleased(54);
        int left = Scroller.scrollX;
        game.pointerPressed(60, 250);
        // A press at x 20 steers left and one at x 220 steers right, each until released.
        game.pointerPressed(20, 150);
        await(() -> Scroller.scrollX < left - 5);
        game.pointerReleased(20, 150);
        int right = Scroller.scrollX;
        game.pointerPressed(220, 150);
        await(() -> Scroller.scrollX > right + 5);
        game.pointerReleased(220, 150);
    }

    @Test
    public void downPausesAndUpResumes() throws Exception
    {
        playing();
        game.keyPressed(-2);
        assertFalse(GameScreen.playing);
        assertTrue(paintShows(PAUSE));
        game.keyPressed(-1);
        assertTrue(GameScreen.playing);
        game.selectedOption = 2;
        game.keyPressed(-5);
        assertFalse(GameScreen.playing);
        game.keyPressed(-1);
        assertTrue(GameScreen.playing);
        game.pointerPressed(60, 250);
        assertFalse(GameScreen.playing);
    }

    @Test
    public void softKeyOrBackButtonLeadsToTheMenuAndPlayStartsAfresh() throws Exception
    {
        playing();
        game.keyPressed(-7);
        await(() -> current() == midlet.menuScreen);
        GameScreen.score = 60;
        playing();
        // A tap at the right edge, y 260, leaves for the menu like the soft key.
        game.pointerPressed(game.getWidth() - 1, 260);
        await(() -> current() == midlet.menuScreen);
        startRound();
        assertEquals(5, (int) GameScreen.score);
        // The new round starts ready with the score back at 5, not the 60 set earlier.
        assertTrue(GameScreen.showReady);
    }

    @Test
    public void enemiesAreDrawnOncePlayRuns() throws Exception
    {
        playing();
        await(() -> paintShows(ENEMY));
        EnemySwarm enemy = ((EnemySwarm[]) get(host, "enemies"))[2];
        // After reset and four moves, the first x plus one fifth of the enemy image width must
        // still be left of the 240-pixel edge.
        enemy.reset();
        int[] xs = (int[]) get(enemy, "xPositions");
        for (int i = 0; i < 4; i++)
            enemy.move();
        assertTrue(xs[0] + GameScreen.enemyImage.getWidth() / 5 < 240);
    }

    @Test
    public void aRunnerPastTheBottomComesBackAboveTheTop() throws Exception
    {
        playing();
        // 319 is the last row of the 320-pixel screen; one update must carry the runner past it to
        // above the top.
        runners[2].posY = 319;
        runners[2].update();
        assertTrue(runners[2].posY < 0);
    }

    @Test
    public void aHitRunnerDropsFastAndComesBackUnhit() throws Exception
    {
        playing();
        Runner runner = runners[3];
        // playing is true only around each direct update, so only that call moves the runner.
        GameScreen.playing = false;
        runner.hit = true;
        runner.posY = 100;
        GameScreen.playing = true;
        runner.update();
        GameScreen.playing = false;
        // One update drops a hit runner from 100 to 109; wrapping past the bottom then clears hit.
        assertEquals(109, runner.posY);
        runner.posY = 315;
        GameScreen.playing = true;
        runner.update();
        assertFalse(runner.hit);
        assertTrue(runner.posY < 0);
    }

    @Test
    public void anObstacleLeavingTheLeftIsPlacedRightOfTheScreen() throws Exception
    {
        playing();
        Obstacle obstacle = ((Obstacle[]) get(host, "obstacles"))[0];
        int[] xs = (int[]) get(obstacle, "xs");
        ((int[]) get(obstacle, "ys"))[0] = 100;
        // One move must put a piece 100 pixels left of the screen at x 240 or more.
        xs[0] = -100;
        obstacle.move();
        GameScreen.playing = false;
        assertTrue(xs[0] >= 240);
    }
}
