/*
 * Callback that passes the received message to the SDK as the new language. It then restarts the
 * game, but only when the launcher's activity is a MainActivity; for any other activity, only
 * setLanguage runs.
 */
package launcher.core.logic;

import android.app.Activity;
import android.util.Log;

import com.shengjing.game.MainActivity;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkFactory;

import org.egret.runtime.launcherInterface.INativePlayer;

public class LanguageCallback implements INativePlayer.INativeInterface {
  public final GameLauncher game;
  public final SdkFactory sdk;
  public LanguageCallback(GameLauncher game,SdkFactory sdk){
    this.game = game;
    this.sdk = sdk;
  }
  @Override
  public void callback(String message) {
    Log.d("MainLogic", "changeLanguage get message: " + message);
    sdk.setLanguage(message);
    Activity activity = game.activity;
    if (activity instanceof MainActivity) {
      ((MainActivity) activity).restartGame();
    }
  }
}
