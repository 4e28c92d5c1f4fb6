/*
 * Callback that builds a JSON object of start-up values and passes its string form to the game
 * view's startGame interface. The build version is always sent, and versionConfig is added when
 * the launcher holds it and it parses. The SDK's login result, channel and language are added, or
 * empty strings when there is no SDK. From the game config, the login server and client parameters
 * are added when they are set.
 */
package launcher.core.logic;

import android.util.Log;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkFactory;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class StartGameCallback implements INativePlayer.INativeInterface {
  public final GameLauncher game;
  public final SdkFactory sdk;
  public StartGameCallback(GameLauncher game,SdkFactory sdk){
    this.game = game;
    this.sdk = sdk;
  }
  @Override
  public void callback(String message) {
    Log.d("MainLogic", "start game get message: " + message);
    // A JSON error stops any further keys being added, but startGame is still called with whatever
    // was put so far; a versionConfig that doesn't parse is only left out.
    JSONObject preferencesObj = new JSONObject();
    try {
      preferencesObj.put("version", GameLauncher.buildVersion(game));
      if(game.versionConfig!=null){
        try {
          preferencesObj.put("versionConfig",new JSONObject(game.versionConfig));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      if (sdk != null) {
        preferencesObj.put("thirdParams",sdk.loginResult);
        preferencesObj.put("thirdChannel",game.getThirdChannel());
        preferencesObj.put("language",sdk.getLanguage());
      }else{
        // The keys stay present, with empty values, when there is no SDK.
        preferencesObj.put("thirdParams","");
        preferencesObj.put("thirdChannel","");
        preferencesObj.put("language","");
      }
      if(game.gameConfig!=null)
      {
        String loginServer = game.gameConfig.getHostWithPort();
        // A null host leaves the key out rather than sending null.
        if (loginServer != null) {
          preferencesObj.put("loginServer", loginServer);
        }
        JSONObject clientParams = game.gameConfig.clientParams;
        if (clientParams != null) {
          // Sent as a JSON string, not as a nested object like versionConfig.
          preferencesObj.put("clientParams", clientParams.toString());
        }
      }
    }catch (Exception e){
      Log.d("eeee", e.getMessage());
      e.printStackTrace();
    }
    game.egretView.callExternalInterface("startGame", preferencesObj.toString());
  }
}
