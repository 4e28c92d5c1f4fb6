package launcher.core.logic;

import android.util.Log;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkBridge;
import game.sdk.common.factory.SdkFactory;
import game.sdk.common.factory.gami.PpSdkBridge;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ReportCallback implements INativePlayer.INativeInterface {
    public final SdkFactory mTDLogic;
    /**
     * The game argument is not kept, and only the third-party logic is used.
     */
    public ReportCallback(GameLauncher game,SdkFactory wcs){
        mTDLogic = wcs;
    }
    @Override
    public void callback(String message) {
        Log.d("MainLogic", "report2sdk get message: " + message);
        if(mTDLogic != null) {
            SdkBridge mTDListener = mTDLogic.bridge;
            // Assumes the listener is a PpSdkBridge, and the cast throws for any other type.
            if (mTDListener != null) {
                ((PpSdkBridge) mTDListener).handleRoleData(message);
            }
        }
    }
}
