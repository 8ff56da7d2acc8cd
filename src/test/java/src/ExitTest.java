package src;

import static src.GameHarness.await;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Exit ends the MIDlet, so it runs in a JVM of its own (see the surefire settings).
 */
public class ExitTest
{
    @Test
    public void exitOnTheMenuDestroysTheMidlet() throws Exception
    {
        Midlet midlet = GameHarness.midlet();
        midlet.menuScreen.screen = 1;
        GameHarness.set(midlet.menuScreen, "selectedItem", 4);
        midlet.menuScreen.keyPressed(-5);
        await(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
