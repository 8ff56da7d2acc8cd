/*
 * Stand-in for the ad SDK's full-screen interstitial. There is no ad service here: it shows no ad
 * and hands control straight back to the app according to "showAt".
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class AdInterstitial
{
    public AdInterstitial(MIDlet midlet, Hashtable properties)
    {
        AdCallback app = (AdCallback) midlet;
        Object showAt = properties.get("showAt");
        if ("start".equals(showAt))
        {
            app.constructorMainApp();
            app.startMainApp();
        }
        else if ("mid".equals(showAt))
        {
            app.resumeMainApp();
        }
        else if ("end".equals(showAt))
        {
            app.quit();
        }
    }
}
