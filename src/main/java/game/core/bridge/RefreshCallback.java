package game.core.bridge;

import android.app.Activity;
import android.util.Log;

import com.lanvevex.paysdk.GamiPlaySDKManager;
import com.shengjing.game.MainActivity;

import game.core.bridge.platform.PlatformManager;
import game.core.bridge.platform.gami.GamiPlatformListener;

import org.egret.runtime.launcherInterface.INativePlayer;

public class RefreshCallback implements INativePlayer.INativeInterface {
    public final MainLogic activity;
    public final PlatformManager owner;

    public RefreshCallback(MainLogic activity, PlatformManager platformManager) {
        this.activity = activity;
        this.owner = platformManager;
    }

    @Override
    public void callback(String message) {
        Log.d("MainLogic", "refresh get message: " + message);
        if (this.owner != null && this.owner.listener != null) {
            GamiPlaySDKManager.logoutCurrentAccount(((GamiPlatformListener) this.owner.listener).activity);
        }
        Activity hostActivity = activity.hostActivity;
        if (hostActivity instanceof MainActivity) {
            ((MainActivity) hostActivity).refreshGame();
        }
    }
}
