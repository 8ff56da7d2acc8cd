package src;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet headless once per test JVM, as the phone would, and gives the tests ways to
 * wait on it and to reach its private parts.
 */
final class GameHarness
{
    private static Midlet midlet;

    interface Condition
    {
        boolean holds() throws Exception;
    }

    static synchronized Midlet midlet() throws Exception
    {
        if (midlet == null)
        {
            Headless.main(new String[] {"--appclassloader", "system", "--device",
                    "org/microemu/device/large/device.xml", "src.Midlet"});
            await(() -> MIDletBridge.getCurrentMIDlet() instanceof Midlet);
            midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
            await(() -> current() instanceof MenuCanvas);
        }
        return midlet;
    }

    static Displayable current()
    {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Polls the condition for up to 30 seconds. */
    static void await(Condition condition) throws Exception
    {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }

    static Object get(Object owner, String name) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** A blank image the size of the handset's screen, to paint a canvas into. */
    static Image screen()
    {
        return Image.createImage(240, 320);
    }

    static int rgb(Image image, int x, int y)
    {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }

    /** Whether any pixel of the image has this colour. */
    static boolean shows(Image image, int colour)
    {
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (rgb(image, x, y) == colour)
                    return true;
        return false;
    }
}
