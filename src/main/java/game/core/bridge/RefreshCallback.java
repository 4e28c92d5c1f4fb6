/*
 * Handles a refresh call from the Egret player in two steps: it logs out the current GamiPlay
 * account using the bridge's activity, then restarts the game through the launcher's host activity
 * when that is a MainActivity.
 */
package game.core.bridge;

import android.app.Activity;
import android.util.Log;

import com.lanvevex.paysdk.GamiPlaySDKManager;
import com.shengjing.game.MainActivity;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkFactory;
import game.sdk.common.factory.gami.PpSdkBridge;

import org.egret.runtime.launcherInterface.INativePlayer;

public class RefreshCallback implements INativePlayer.INativeInterface {
    public final GameLauncher activity;
    public final SdkFactory owner;

    public RefreshCallback(GameLauncher activity, SdkFactory platformManager) {
        this.activity = activity;
        this.owner = platformManager;
    }

    @Override
    public void callback(String message) {
        Log.d("MainLogic", "refresh get message: " + message);
        // Logout is skipped when the factory or bridge is null, but the restart below still runs.
        if (this.owner != null && this.owner.bridge != null) {
            GamiPlaySDKManager.logoutCurrentAccount(((PpSdkBridge) this.owner.bridge).activity);
        }
        // Any other host activity type leaves the game running without a restart.
        Activity hostActivity = activity.activity;
        if (hostActivity instanceof MainActivity) {
            ((MainActivity) hostActivity).restartGame();
        }
    }
}
