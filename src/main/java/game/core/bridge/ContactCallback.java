/*
 * Logs a contact call from the Egret player and forwards it to the PP SDK bridge's onContact,
 * doing nothing more when the SdkFactory or its bridge is null.
 */
package game.core.bridge;

import android.util.Log;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkFactory;
import game.sdk.common.factory.gami.PpSdkBridge;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ContactCallback implements INativePlayer.INativeInterface {
    public final SdkFactory owner;

    /**
     * The activity argument is not stored; only the factory is kept.
     */
    public ContactCallback(GameLauncher activity, SdkFactory platformManager) {
        this.owner = platformManager;
    }

    @Override
    public void callback(String contactMessage) {
        Log.d("MainLogic", "contact" + contactMessage);
        if (this.owner != null && this.owner.bridge != null) {
            ((PpSdkBridge) this.owner.bridge).onContact();
        }
    }
}
