/*
 * Stand-in for the ad SDK's banner. There is no ad server to ask: start() marks the banner loaded
 * and hands the app a blank image banner as wide as the 240-pixel screen; show() only prints a line.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class VservBanner
{
    public boolean loaded;
    private MIDlet midlet;
    private Image content;

    public VservBanner(MIDlet midlet)
    {
        this.midlet = midlet;
    }

    public void start()
    {
        content = Image.createImage(240, 30);
        loaded = true;
        ((AdListener) midlet).vservAdReceived(this);
    }

    public void show()
    {
        System.out.println("Banner ad shown");
    }

    public String getType()
    {
        return "image";
    }

    public Object getContent()
    {
        return content;
    }
}
