package game.core.bridge;

import android.util.Log;

import game.core.bridge.platform.PlatformManager;
import game.core.bridge.platform.gami.GamiPlatformListener;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GiveLikeCallback implements INativePlayer.INativeInterface {
    public final PlatformManager owner;

    public GiveLikeCallback(MainLogic activity, PlatformManager platformManager) {
        this.owner = platformManager;
    }

    @Override
    public void callback(String shareMessage) {
        Log.d("MainLogic", "give like" + shareMessage);
        if (this.owner != null && this.owner.listener != null) {
            ((GamiPlatformListener) this.owner.listener).onGiveLike(shareMessage);
        }
    }
}
