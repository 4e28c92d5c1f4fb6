package launcher.core.logic;

import android.view.View;

import com.lanvevex.paysdk.GamiPlaySDKManager;

import launcher.core.logic.sdk.ThirdPartyListener;
import launcher.core.logic.sdk.channel.ChannelListener;

public class LoginClickListener implements View.OnClickListener{
    public final MainLogic game;
    public LoginClickListener(MainLogic game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the third-party logic or its listener is absent. The listener must be
        // a ChannelListener.
        if(game.thirdPartyLogic != null) {
            ThirdPartyListener listener = game.thirdPartyLogic.listener;
            if (listener != null) {
                GamiPlaySDKManager.showLoginView(((ChannelListener) listener).activity, (ChannelListener) listener);
            }
        }
    }
}
