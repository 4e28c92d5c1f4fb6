package launcher.core.logic;

import android.view.View;

import com.lanvevex.paysdk.GamiPlaySDKManager;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkBridge;
import game.sdk.common.factory.gami.PpSdkBridge;

public class LoginClickListener implements View.OnClickListener{
    public final GameLauncher game;
    public LoginClickListener(GameLauncher game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the third-party logic or its listener is absent. The listener must be
        // a PpSdkBridge.
        if(game.sdk != null) {
            SdkBridge listener = game.sdk.bridge;
            if (listener != null) {
                GamiPlaySDKManager.showLoginView(((PpSdkBridge) listener).activity, (PpSdkBridge) listener);
            }
        }
    }
}
