/*
 * Runs the whole launch once and prints each stage instead of asserting it. GameFlow starts
 * LaunchActivity, and follow carries on into MainActivity. The run then waits for the login check
 * and the engine URL, drives the interfaces the game registered (changeView, startGame, pei,
 * report2Third) by name, presses back and dumps every SDK command received. Settings and sign-in
 * state are read from the static SdkConfig.Holder.instance and CommandManager.getInstance(), so
 * each is printed only after the step that fills it has run. describe turns a view tree into one
 * line of text, so the printed lines show what each screen holds.
 */
package com.shengjing.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvevex.paysdk.command.CommandManager;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The program's start under Robolectric (README): runs the launcher against the game server
 * stand-in, follows into the game host and the SDK sign-in, and prints what the player would see.
 * Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void run() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            System.out.println("[server] game server stand-in on http://127.0.0.1:18080 serving " + flow.data);
            // The launcher's window is printed here, before follow, while it still holds the
            // launch screen.
            LaunchActivity launcher = flow.launch();
            System.out.println("[launch] LaunchActivity shows " + describe(launcher.getWindow().getDecorView()));
            MainActivity main = GameFlow.follow(launcher);
            // Read only after the launch, since the launch is what fills these settings;
            // LaunchFlowTest checks the same values.
            SdkConfig config = SdkConfig.Holder.instance;
            System.out.println("[settings] mode " + config.getMode() + ", game " + config.getBaseUrl() + ", updates "
                    + config.getUpdateUrl() + ", login server " + config.getHostWithPort() + ", languages " + config.remoteConfig);
            // Progress and game folder are read from the launcher's own LaunchLogic, so they show
            // what the update left behind.
            ProgressBar bar = launcher.launchLogic.progressBar;
            System.out.println("[update] progress bar " + bar.getProgress() + "%, game folder " + launcher.launchLogic.gameDirPath);
            GameLauncher game = main.gameLauncher;
            System.out.println("[main] MainActivity started with preloadPath " + main.getIntent().getStringExtra("preloadPath"));
            // Both waits must finish before the next lines read loginResult and the engine URL;
            // reading them at MainActivity's start could print values not yet set.
            GameFlow.waitFor(() -> main.loginChecked);
            GameFlow.waitFor(() -> game.egretView.url != null);
            System.out.println("[login] signed in as guest " + CommandManager.getInstance().uid + "; login check answered " + game.sdk.loginResult);
            System.out.println("[game] engine loaded " + game.egretView.url + "; the game can call " + game.egretView.externalInterfaces.keySet());
            System.out.println("[game] MainActivity shows " + describe(main.getWindow().getDecorView()));
            // Called with an empty message, as the game's script would call it; idling the main
            // looper lets anything it posted run before the window is described again.
            game.egretView.externalInterfaces.get("changeView").callback("");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("[game] after changeView MainActivity shows " + describe(main.getWindow().getDecorView()));
            // Each entry of sentToGame is {name, value}, so sent[0] is the name and sent[1] what
            // was passed to the game.
            game.egretView.externalInterfaces.get("startGame").callback("");
            for (String[] sent : game.egretView.sentToGame) {
                System.out.println("[game] game was sent " + sent[0] + " " + sent[1]);
            }
            // A purchase request as JSON, with item id, price, order id, role name and character;
            // any SDK command it leads to shows in the dump at the end.
            game.egretView.externalInterfaces.get("pei").callback("{\"itemId\":\"x.gem1\",\"price\":6,\"cpOrderId\":\"order-1\","
                    + "\"roleName\":\"Hero\",\"characterInfo\":{\"serverId\":\"1\",\"serverName\":\"S1\",\"characterId\":\"42\"}}");
            game.egretView.externalInterfaces.get("report2Third").callback("{\"dataType\":3,\"serverID\":\"1\",\"serverName\":\"S1\","
                    + "\"roleID\":\"42\",\"roleName\":\"Hero\",\"roleLevel\":7}");
            // The newest AlertDialog after back is taken as the quit prompt.
            main.onBackPressed();
            AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("[back] dialog: " + shadowOf(quit).getMessage());
            // Each entry is {command, params} with params an Object array, so deepToString prints
            // the contents of nested arrays too.
            for (Object[] command : CommandManager.getInstance().received) {
                System.out.println("[sdk] received " + command[0] + " " + Arrays.deepToString((Object[]) command[1]));
            }
        }
    }

    /**
     * Builds the text recursively: a FrameLayout holding a TextView showing Hi and an empty
     * LinearLayout gives FrameLayout[TextView "Hi", LinearLayout[]]. Any TextView subclass, such
     * as a Button, also shows its text, and a group with no children still gets its brackets.
     */
    private static String describe(View view) {
        StringBuilder out = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            out.append('[');
            for (int i = 0; i < group.getChildCount(); i++) {
                // The separator goes only before the second child onward, so a single child prints
                // with no comma.
                out.append(i > 0 ? ", " : "").append(describe(group.getChildAt(i)));
            }
            out.append(']');
        }
        return out.toString();
    }
}
