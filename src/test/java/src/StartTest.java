/*
 * Checks that the MIDlet opens on the splash screen, and that a child JVM with a broken sound
 * setup still starts it and plays its sounds.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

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

    /** A machine with no sound device still starts the game, which then plays silent. */
    @Test
    public void startsWithNoSoundDevice() throws Exception
    {
        ProcessBuilder child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
                StartTest.class.getName());
        // Points ALSA's configuration at a missing file, leaving the child no usable sound device.
        child.environment().put("ALSA_CONFIG_PATH", "no-such-file");
        child.redirectErrorStream(true).redirectOutput(new File("target/no-sound-device.log"));
        // Status 0 comes only when main got through every call without an exception.
        assertEquals(0, child.start().waitFor());
    }

    /** The other JVM of startsWithNoSoundDevice: starts the MIDlet and plays the game's sounds. */
    public static void main(String[] args) throws Exception
    {
        // Starts at 1 so any exception gives status 1; the finally block exits with it either way.
        int status = 1;
        try
        {
            GameScreen game = (GameScreen) GameHarness.get(GameHarness.midlet(), "gameScreen");
            game.playBlastSound();
            game.playGameOverSound();
            game.hideNotify();
            status = 0;
        }
        finally
        {
            System.exit(status);
        }
    }
}
