/*
 * Compares the game's locally stored version numbers with those on the update server, and restarts
 * the game when the server has a newer base or resource version. Local values come from
 * base.version and resource.version under the preload directory for the game URL, falling back to
 * the copies bundled in assets. Remote values are each fetched in a single attempt with a 5-second
 * timeout. The network calls block, so this must run off the main thread. The restart happens only
 * when the activity is a MainActivity.
 */
package launcher.core.logic;

import android.util.Log;

import com.shengjing.game.MainActivity;

import java.util.Locale;

import game.game.launcher.GameLauncher;

public class VersionChecker implements Runnable{
    public final GameLauncher game;

    public VersionChecker(GameLauncher game) {
        this.game = game;
    }

    @Override
    public void run() {
        String versionDir = game.preloadPath + game.toBaseUrl(game.gameUrl);
        String baseVersion = ResourceReader.readFile(versionDir + "/base.version");
        // An unreadable or empty preloaded file falls back to the bundled asset copy.
        if(baseVersion == null || baseVersion.equals("")) {
            try {
                baseVersion = ResourceReader.readStreamAsString(game.activity.getAssets().open("game/base.version"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String resourceVersion = ResourceReader.readFile(versionDir + "/resource.version");
        if(resourceVersion == null || resourceVersion.equals("")) {
            try {
                resourceVersion = ResourceReader.readStreamAsString(game.activity.getAssets().open("game/resource.version"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Math.random printed with %f adds a changing query value such as rnd=0.482915, so each
        // request URL differs; Locale.ENGLISH keeps the decimal point a dot.
        String azureBaseVersion = ResourceReader.fetchWithRetry(String.format(Locale.ENGLISH, "%s/base.version?rnd=%f", game.gameConfig.getUpdateUrl(), Math.random()), false);
        String azureResourceVersion = ResourceReader.fetchWithRetry(String.format(Locale.ENGLISH, "%s/resource.version?rnd=%f", game.gameConfig.getUpdateUrl(), Math.random()), false);

        baseVersion = game.stripWhitespace(baseVersion);
        resourceVersion = game.stripWhitespace(resourceVersion);

        azureBaseVersion = game.stripWhitespace(azureBaseVersion);
        azureResourceVersion = game.stripWhitespace(azureResourceVersion);
        Log.d("MainLogic", String.format(Locale.ENGLISH, "onRestart local:%s.%s,remote:%s.%s", baseVersion, resourceVersion, azureBaseVersion, azureResourceVersion));
        // Both checks are always evaluated; an update is needed when either remote version is newer
        boolean needUp = ((baseVersion.equals("") && !azureBaseVersion.equals(""))
                || (!azureBaseVersion.equals("") && Integer.parseInt(azureBaseVersion) > Integer.parseInt(baseVersion)))
                | ((resourceVersion.equals("") && !azureResourceVersion.equals(""))
                || (!azureResourceVersion.equals("") && Integer.parseInt(azureResourceVersion) > Integer.parseInt(resourceVersion)));
        // Versions are compared as integers, so remote "10" beats local "9". An empty local value
        // with a non-empty remote also counts as newer, while an empty remote value never triggers
        // an update.
        if (needUp) {
            if (game.activity instanceof MainActivity) {
                ((MainActivity) game.activity).restartGame();
            }
        }
    }
}
