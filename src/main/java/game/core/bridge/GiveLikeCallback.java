/*
 * Logs a give-like call from the Egret player and passes the message text unchanged to the PP SDK
 * bridge's onGiveLike, provided the SdkFactory and its bridge exist.
 */
package game.core.bridge;

import android.util.Log;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkFactory;
import game.sdk.common.factory.gami.PpSdkBridge;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GiveLikeCallback implements INativePlayer.INativeInterface {
    public final SdkFactory owner;

    public GiveLikeCallback(GameLauncher activity, SdkFactory platformManager) {
        this.owner = platformManager;
    }

    @Override
    public void callback(String shareMessage) {
        Log.d("MainLogic", "give like" + shareMessage);
        // The cast requires the bridge to be a PpSdkBridge; any other bridge type throws
        // ClassCastException here.
        if (this.owner != null && this.owner.bridge != null) {
            ((PpSdkBridge) this.owner.bridge).onGiveLike(shareMessage);
        }
    }
}
