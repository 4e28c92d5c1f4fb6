package launcher.core.logic;

import android.util.Log;

import launcher.core.logic.sdk.ThirdPartyListener;
import launcher.core.logic.sdk.ThirdPartyLogic;
import launcher.core.logic.sdk.channel.ChannelListener;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ReportCallback implements INativePlayer.INativeInterface {
    public final ThirdPartyLogic mTDLogic;
    /**
     * The game argument is not kept, and only the third-party logic is used.
     */
    public ReportCallback(MainLogic game,ThirdPartyLogic wcs){
        mTDLogic = wcs;
    }
    @Override
    public void callback(String message) {
        Log.d("MainLogic", "report2sdk get message: " + message);
        if(mTDLogic != null) {
            ThirdPartyListener mTDListener = mTDLogic.listener;
            // Assumes the listener is a ChannelListener, and the cast throws for any other type.
            if (mTDListener != null) {
                ((ChannelListener) mTDListener).reportToSdk(message);
            }
        }
    }
}
