/*
 * Stand-in for the ad SDK's banner listener: the app is told here when a banner has arrived or failed.
 */
package unnamed;

public interface AdListener
{
    void vservAdReceived(Object source);

    void vservAdFailed(Object source);
}
