package game.core.bridge;

import android.util.Log;

import game.core.bridge.platform.PlatformManager;
import game.core.bridge.platform.gami.GamiPlatformListener;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ContactCallback implements INativePlayer.INativeInterface {
    public final PlatformManager owner;

    public ContactCallback(MainLogic activity, PlatformManager platformManager) {
        this.owner = platformManager;
    }

    @Override
    public void callback(String contactMessage) {
        Log.d("MainLogic", "contact" + contactMessage);
        if (this.owner != null && this.owner.listener != null) {
            ((GamiPlatformListener) this.owner.listener).onContact();
        }
    }
}
