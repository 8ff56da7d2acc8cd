/*
 * Stand-in for the ad SDK's app registration. There is no ad service here, so it does nothing.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class AppRegistration
{
    public AppRegistration(MIDlet midlet, Hashtable properties)
    {
    }
}
