package launcher.core.logic;

import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ChangeViewCallback implements INativePlayer.INativeInterface {
    public final MainLogic oldGame;
    public ChangeViewCallback(MainLogic game){
        oldGame = game;
    }
    @Override
    public void callback(String message) {
        Log.d("MainLogic","changeView get message: " + message);
        // Posted to the UI thread because RemoveViewsRunnable changes the view hierarchy.
        oldGame.activity.runOnUiThread(new RemoveViewsRunnable(oldGame));
    }
}
