package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
    @Test
    public void startShowsTheSplash() throws Exception
    {
        Midlet midlet = GameHarness.midlet();
        assertTrue(GameHarness.current() instanceof MenuCanvas);
        assertEquals(0, midlet.menuScreen.screen);
    }
}
