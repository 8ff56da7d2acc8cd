/*
 * Drives the menu canvas of the shared running MIDlet. Each test sets the canvas's screen and
 * private selection directly, feeds it key codes or pointer positions, then checks the screen
 * number, the selection or pixels painted into an off-screen image. setUp returns to the menu
 * first and reads the layout that the tap and pixel positions are computed from.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static src.GameHarness.await;
import static src.GameHarness.current;
import static src.GameHarness.get;
import static src.GameHarness.rgb;
import static src.GameHarness.screen;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * The splash, menu, help, about, ads and stored values, driven through the running MIDlet.
 */
public class MenuTest
{
    private static final int FRAME = 0x3C8CFF;

    private Midlet midlet;
    private MenuCanvas menu;
    private int menuTop;
    private int rowHeight;

    @Before
    public void setUp() throws Exception
    {
        midlet = GameHarness.midlet();
        menu = midlet.menuScreen;
        midlet.showMenuScreen();
        // menuTop is private, so it is read by reflection; rows are taken to be as tall as the
        // frame image, which the offsets below rely on.
        menuTop = ((Integer) get(menu, "menuTop")).intValue();
        rowHeight = midlet.imageSet.frameImage.getHeight();
    }

    private int selected() throws Exception
    {
        return ((Integer) get(menu, "selectedItem")).intValue();
    }

    private Image shot()
    {
        // Painting into a fresh 240 by 320 image makes the pixel checks independent of what the
        // display shows.
        Image shot = screen();
        menu.paint(shot.getGraphics());
        return shot;
    }

    @Test
    public void selectOrATapLeavesTheSplashForTheMenu()
    {
        menu.screen = 0;
        menu.keyPressed(-5);
        assertEquals(1, menu.screen);
        menu.screen = 0;
        menu.pointerReleased(100, 100);
        assertEquals(1, menu.screen);
    }

    @Test
    public void upAndDownMoveTheHighlightAndWrapThroughTheAdSlots() throws Exception
    {
        menu.screen = 1;
        GameHarness.set(menu, "selectedItem", 1);
        menu.keyPressed(-2);
        assertEquals(2, selected());
        // Item 2 is highlighted one row below menuTop, so item k's row starts at menuTop + (k - 1)
        // * rowHeight; a pixel just inside that row must show the frame colour.
        assertEquals(FRAME, rgb(shot(), 5, menuTop + rowHeight + 1));
        // From 2, four steps go 3, 4, 5 and then wrap to 0; stepping back from 0 wraps to 5.
        for (int i = 0; i < 4; i++)
            menu.keyPressed(-2);
        assertEquals(0, selected());
        menu.keyPressed(-1);
        assertEquals(5, selected());
        menu.keyPressed(-1);
        assertEquals(4, selected());
        for (int i = 0; i < 3; i++)
            menu.keyPressed(-1);
        assertEquals(1, selected());
        menu.keyPressed(-5);
        // Selecting item 1 starts a round.
        await(() -> current() instanceof GameScreen);
    }

    @Test
    public void helpAndAboutOpenFromTheMenuAndGoBack() throws Exception
    {
        menu.screen = 1;
        GameHarness.set(menu, "selectedItem", 2);
        menu.keyPressed(-5);
        assertEquals(2, menu.screen);
        menu.keyPressed(-7);
        assertEquals(1, menu.screen);
        // The middle of the third row is item 3, which opens screen 3, as selecting item 2 opened
        // screen 2.
        menu.pointerReleased(120, menuTop + 2 * rowHeight + rowHeight / 2);
        assertEquals(3, menu.screen);
        menu.pointerReleased(menu.getWidth() - 1, menu.getHeight() - 1);
        assertEquals(1, menu.screen);
    }

    @Test
    public void theMenuDrawsTheBannerInItsTopBand() throws Exception
    {
        Image banner = Midlet.adImage;
        assertNotNull(banner);
        menu.screen = 1;
        // The banner's bottom-left pixel must appear at menuTop - 1, so the banner ends just above
        // the menu.
        assertEquals(rgb(banner, 0, banner.getHeight() - 1), rgb(shot(), 0, menuTop - 1));
    }

    @Test
    public void theMidGameAdResumesTheGame() throws Exception
    {
        midlet.showGameScreen();
        await(() -> current() instanceof GameScreen);
        midlet.showMidAd();
        midlet.showMenuScreen();
        await(() -> current() == menu);
        midlet.resumeMainApp();
        await(() -> current() instanceof GameScreen);
        // playing is static, so the resumed round is stopped before the next test.
        GameScreen.playing = false;
    }

    @Test
    public void storedValuesAreKeptAndReplaced()
    {
        RecordStorage.setValue("level", "3");
        assertEquals("3", RecordStorage.getValue("level"));
        // Writing the same key again replaces the stored value.
        RecordStorage.setValue("level", "4");
        assertEquals("4", RecordStorage.getValue("level"));
    }

    @Test
    public void onlyATrueStatusTurnsAdsOnAndIsStored()
    {
        try
        {
            Midlet.adStatus = false;
            RecordStorage.setValue("stat", "0");
            // Neither a non-JSON string nor JSON without a status key may throw or change
            // anything.
            midlet.CustomerInfo("not json");
            midlet.CustomerInfo("{\"other\":\"true\"}");
            assertFalse(Midlet.adStatus);
            assertEquals("0", RecordStorage.getValue("stat"));
            midlet.CustomerInfo("{\"status\":\"true\"}");
            assertTrue(Midlet.adStatus);
            assertEquals("1", RecordStorage.getValue("stat"));
        }
        finally
        {
            // adStatus is static and shared by every test in this JVM, so it is set back whatever
            // the outcome.
            Midlet.adStatus = true;
        }
    }
}
