package launcher.core.logic;

import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

import game.game.launcher.GameLauncher;

public class ChangeViewCallback implements INativePlayer.INativeInterface {
    public final GameLauncher oldGame;
    public ChangeViewCallback(GameLauncher game){
        oldGame = game;
    }
    @Override
    public void callback(String message) {
        Log.d("MainLogic","changeView get message: " + message);
        // Posted to the UI thread because RemoveViewsRunnable changes the view hierarchy.
        oldGame.activity.runOnUiThread(new RemoveViewsRunnable(oldGame));
    }
}
