package src;

import java.util.TimerTask;

/**
 * This class is used to run a separate TimerTask task running at a dteremined fixed frequency to repaint the 
 * GameScreen canvas
 * 
 */
final class GameTask extends TimerTask {

    private GameScreen game;

    private int counter = 0;

    private int timeout;

    public GameTask(GameScreen t) {
        game = t;
        // Number of ticks in about 1.5 seconds; example: 1500 / 200 = 7, so about 1.4 s. A period
        // above 1500 gives 0, and the ready banner never clears.
        timeout = 1500 / GameScreen.timerPeriod;
    }

    public final void run() {
        game.requestRedraw();
        if (GameScreen.showReady) {
            counter++;
            // When the ready banner ends, the game starts playing with option 1 selected.
            if (counter == timeout) {
                counter = 0;
                GameScreen.showReady = false;
                game.selectedOption = 1;
                GameScreen.playing = true;
            }
        }
        game.updateScene();
    }
}
