/*
 * Handles the game's "openURL" call by wrapping the given string in an ACTION_VIEW intent and
 * starting it from the launcher's activity, so any app that can view that URI may open it.
 */
package game.game.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

public class OpenUrlInterface implements INativePlayer.INativeInterface {
    public final GameLauncher launcher;
    public OpenUrlInterface(GameLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void callback(String url) {
        Log.d("MainLogic", "open url:" + url);
        // Uri.parse does no validation, so the string is passed on as given.
        final Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no app handles the URI, the game goes on and nothing opens.
        try {
            launcher.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
