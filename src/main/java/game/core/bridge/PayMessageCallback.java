package game.core.bridge;

import android.util.Log;

import game.core.bridge.platform.PlatformManager;
import game.core.bridge.platform.gami.GamiPlatformListener;

import org.egret.runtime.launcherInterface.INativePlayer;

public class PayMessageCallback implements INativePlayer.INativeInterface {
    public final PlatformManager owner;

    public PayMessageCallback(MainLogic activity, PlatformManager platformManager) {
        this.owner = platformManager;
    }

    @Override
    public void callback(String message) {
        Log.d("MainLogic", "pay get message: " + message);
        if (this.owner != null && this.owner.listener != null) {
            ((GamiPlatformListener) this.owner.listener).onPay(message);
        }
    }
}
