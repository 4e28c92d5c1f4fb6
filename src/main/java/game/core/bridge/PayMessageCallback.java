/*
 * Takes a payment message from the Egret player and, after logging it, hands the raw string to the
 * bridge's showPay; without a factory or bridge the call is only logged.
 */
package game.core.bridge;

import android.util.Log;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkFactory;
import game.sdk.common.factory.gami.PpSdkBridge;

import org.egret.runtime.launcherInterface.INativePlayer;

public class PayMessageCallback implements INativePlayer.INativeInterface {
    public final SdkFactory owner;

    /**
     * Only the SdkFactory is kept; the activity argument is ignored.
     */
    public PayMessageCallback(GameLauncher activity, SdkFactory platformManager) {
        this.owner = platformManager;
    }

    @Override
    public void callback(String message) {
        Log.d("MainLogic", "pay get message: " + message);
        if (this.owner != null && this.owner.bridge != null) {
            ((PpSdkBridge) this.owner.bridge).showPay(message);
        }
    }
}
