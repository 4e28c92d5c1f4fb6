/*
 * Ends the process when the SDK's quit-game view reports a quit; the bridge argument goes unused.
 */
package game.sdk.common.factory.gami;

import com.lanvevex.paysdk.interfaces.QuitGameCallback;

public class QuitCallback implements QuitGameCallback {
    public QuitCallback(PpSdkBridge ppSdkBridge) {

    }

    @Override
    public void OnQuit() {
        System.exit(0);
    }
}
