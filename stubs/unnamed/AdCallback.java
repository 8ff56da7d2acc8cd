/*
 * Stand-in for the ad SDK's way back into the app once an interstitial is done.
 */
package unnamed;

public interface AdCallback
{
    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();

    void quit();
}
