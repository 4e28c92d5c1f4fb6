/*
 * Callback that forwards the received message to the SDK bridge's handleRoleData as role data.
 * When the SDK or its bridge is null, the message is only logged.
 */
package launcher.core.logic;

import android.util.Log;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkBridge;
import game.sdk.common.factory.SdkFactory;
import game.sdk.common.factory.gami.PpSdkBridge;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ReportCallback implements INativePlayer.INativeInterface {
    public final SdkFactory sdk;
    public ReportCallback(GameLauncher game,SdkFactory sdk){
        this.sdk = sdk;
    }
    @Override
    public void callback(String message) {
        Log.d("MainLogic", "report2sdk get message: " + message);
        if(sdk != null) {
            SdkBridge bridge = sdk.bridge;
            // Assumes the bridge is a PpSdkBridge, and the cast throws for any other type.
            if (bridge != null) {
                ((PpSdkBridge) bridge).handleRoleData(message);
            }
        }
    }
}
