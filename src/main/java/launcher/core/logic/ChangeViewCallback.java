/*
 * Callback that logs the message and then posts RemoveViewsRunnable to the activity's UI thread,
 * because view removal must run there; the message content is otherwise ignored.
 */
package launcher.core.logic;

import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

import game.game.launcher.GameLauncher;

public class ChangeViewCallback implements INativePlayer.INativeInterface {
    public final GameLauncher game;
    public ChangeViewCallback(GameLauncher game){
        this.game = game;
    }
    @Override
    public void callback(String message) {
        Log.d("MainLogic","changeView get message: " + message);
        game.activity.runOnUiThread(new RemoveViewsRunnable(game));
    }
}
