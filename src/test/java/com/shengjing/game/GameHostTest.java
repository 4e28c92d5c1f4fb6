/*
 * Runs the host end to end through GameFlow and checks both ways the game opens: engine mode
 * through egretView, and web mode through a WebView when the settings raise webVer. In both modes
 * it checks the launch state that startGame hands the game. It also covers sign-in order, with SDK
 * init before the login view, a cancelled sign-in, login check failures that keep the game closed,
 * and the SSL error dialog. commands lists the recorded command names in order, and
 * assertStartState checks the JSON fields both modes send.
 */
package com.shengjing.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanvevex.paysdk.command.CommandManager;

import game.core.bridge.SslWebViewClient;
import game.game.launcher.GameLauncher;
import game.sdk.common.factory.LoginCheckTask;
import game.sdk.common.factory.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The game host: engine and web modes, the sign-in and login check, and what startGame sends. */
@RunWith(RobolectricTestRunner.class)
public class GameHostTest {
    /**
     * The game page the host loads once the login check passes, served on the local server's port.
     */
    private static final String GAME = "http://127.0.0.1:18080/game/index.html";

    private static List<Object> commands() {
        // Only command names are kept, in the order they were recorded, so indexOf and frequency
        // can be used on them.
        List<Object> names = new ArrayList<>();
        for (Object[] command : CommandManager.getInstance().received) {
            names.add(command[0]);
        }
        return names;
    }

    /** Checks what startGame hands the game after a guest sign-in on the stand-ins. */
    private static void assertStartState(JSONObject sent, GameLauncher game, String channel) throws Exception {
        // The expected values come from the copied server data; thirdParams must equal loginResult
        // exactly, and thirdChannel changes with the settings.
        assertEquals("1.2", sent.getString("version"));
        assertEquals(game.sdk.loginResult, sent.getString("thirdParams"));
        assertEquals(channel, sent.getString("thirdChannel"));
        assertEquals("en", sent.getString("language"));
        assertEquals("http://127.0.0.1:18080", sent.getString("loginServer"));
        assertEquals("{\"region\":\"local\"}", sent.getString("clientParams"));
    }

    @Test
    public void engineGameOpensAfterSignInAndLoginCheck() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            MainActivity main = flow.play();
            GameLauncher game = main.gameLauncher;
            GameFlow.waitFor(() -> GAME.equals(game.egretView.url));
            assertNotNull(game.loginButton);
            assertEquals("Login", game.loginButton.getText().toString());
            List<Object> names = commands();
            // If show_login_view were never sent, indexOf would return -1 and init < -1 would
            // fail, so the assertion also requires that the login view was shown.
            int init = names.indexOf("command_sdk_init_with_muti_params");
            assertTrue(init >= 0 && init < names.indexOf("show_login_view"));

            // loginResult is the login check's JSON answer; its uid and token must match what
            // CommandManager reported for the guest sign-in.
            JSONObject answer = new JSONObject(game.sdk.loginResult);
            assertEquals(0, answer.getInt("code"));
            assertEquals(CommandManager.getInstance().uid, answer.getString("uid"));
            assertEquals(CommandManager.getInstance().sessionToken, answer.getString("token"));

            // The names are compared as an ordered list, so the interfaces must be registered in
            // exactly this order.
            assertEquals(Arrays.asList("changeView", "changeLanguage", "refresh", "startGame", "pei", "giveLike",
                    "contact", "report2Third", "openURL"), new ArrayList<>(game.egretView.externalInterfaces.keySet()));
            assertEquals(main.getIntent().getStringExtra("preloadPath"), game.egretView.config.preloadPath);
            FrameLayout root = game.egretView.getRootFrameLayout();
            assertTrue(root.getParent() != null);
            // Before changeView, the root holds an image and a progress bar over the game;
            // changeView removes both.
            assertEquals(2, root.getChildCount());
            assertTrue(root.getChildAt(0) instanceof ImageView);
            assertTrue(root.getChildAt(1) instanceof ProgressBar);

            game.egretView.externalInterfaces.get("changeView").callback("");
            GameFlow.waitFor(() -> root.getChildCount() == 0);
        }
    }

    @Test
    public void cancelledSignInShowsTheLoginButtonThatOpensTheLoginViewAgain() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            // The first login view ends cancelled, so the login button appears and loginChecked
            // stays false; the click shows the login view a second time, which succeeds.
            CommandManager.getInstance().cancelNextLogin = true;
            MainActivity main = GameFlow.follow(flow.launch());
            GameLauncher game = main.gameLauncher;
            GameFlow.waitFor(() -> game.loginButton.getVisibility() == View.VISIBLE);
            assertFalse(main.loginChecked);
            game.loginButton.performClick();
            GameFlow.waitFor(() -> main.loginChecked);
            assertEquals(2, Collections.frequency(commands(), "show_login_view"));
            GameFlow.waitFor(() -> GAME.equals(game.egretView.url));
        }
    }

    @Test
    public void engineStartGameSendsTheLaunchState() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            GameLauncher game = flow.play().gameLauncher;
            // versionConfig is set as a JSON string, and startGame must embed it as an object,
            // which getJSONObject checks.
            game.versionConfig = "{\"v\":3}";
            game.egretView.externalInterfaces.get("startGame").callback("");
            // Each sentToGame entry is {name, JSON payload}, and the last one belongs to this
            // startGame call.
            String[] sent = game.egretView.sentToGame.get(game.egretView.sentToGame.size() - 1);
            assertEquals("startGame", sent[0]);
            JSONObject params = new JSONObject(sent[1]);
            assertStartState(params, game, "ppgame");
            assertEquals(3, params.getJSONObject("versionConfig").getInt("v"));
        }
    }

    @Test
    public void webModeLoadsTheGameWithJsbind() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            // webVer 99 switches the host to web mode, and thirdChannel "store" replaces the
            // default channel in the launch state.
            flow.setting("webVer", 99).setting("thirdChannel", "store");
            MainActivity main = flow.play();
            GameLauncher game = main.gameLauncher;
            assertNull(game.egretView);
            ShadowWebView web = shadowOf(game.webView);
            GameFlow.waitFor(() -> GAME.equals(web.getLastLoadedUrl()));
            assertTrue(game.webView.getSettings().getJavaScriptEnabled());
            // Two overlay children sit in the WebView until the bridge's changeView removes them.
            assertEquals(2, game.webView.getChildCount());

            GameLauncher.JsBridge bridge = (GameLauncher.JsBridge) web.getJavascriptInterface("jsbind");
            bridge.startGame();
            GameFlow.waitFor(() -> web.getLastEvaluatedJavascript() != null);
            String js = web.getLastEvaluatedJavascript();
            // In web mode, the launch state is sent as javascript:startGame('...') with a Base64
            // JSON argument; removing the prefix and the final two characters leaves the payload
            // to decode.
            assertTrue(js, js.startsWith("javascript:startGame('") && js.endsWith("')"));
            String payload = js.substring("javascript:startGame('".length(), js.length() - 2);
            assertStartState(new JSONObject(new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8)), game, "store");

            bridge.changeView();
            GameFlow.waitFor(() -> game.webView.getChildCount() == 0);
        }
    }

    @Test
    public void loginCheckFailuresKeepTheGameClosed() throws Exception {
        // Binding to port 0 reserves a free port, and closing the socket leaves nothing listening
        // there, so the login check's connection fails.
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        try (GameFlow flow = new GameFlow()) {
            flow.setting("loginWebPort", deadPort);
            MainActivity main = GameFlow.follow(flow.launch());
            AlertDialog alert = GameFlow.dialog();
            assertEquals("Please check your network connection.", shadowOf(alert).getMessage());
            assertFalse(main.loginChecked);
            // After the failed check, the engine URL is still unset and loginResult is empty, so
            // the game never loaded.
            assertNull(main.gameLauncher.egretView.url);
            assertEquals("", main.gameLauncher.sdk.loginResult);

            // The server answers a check without a session token with code 1 and its msg.
            SdkConfig.Holder.instance.altPort = 18080;
            // The params hold a uid but no sessionToken, and the task runs directly on the test
            // thread instead of through a launch.
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", "someone");
            new LoginCheckTask(main.gameLauncher.sdk, params).run();
            AlertDialog refused = GameFlow.dialog();
            assertEquals("uid and sessionToken are required", shadowOf(refused).getMessage());
            assertFalse(main.loginChecked);
            assertNull(main.gameLauncher.egretView.url);
        }
    }

    /** Records what the SSL dialog tells the WebView's error handler. */
    static class RecordingHandler extends SslErrorHandler {
        /**
         * Calls are recorded in order, so the test can tell which dialog action reached the
         * handler.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void proceed() {
            calls.add("proceed");
        }

        @Override
        public void cancel() {
            calls.add("cancel");
        }
    }

    @Test
    public void sslErrorAsksToContinueOrCancel() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            flow.setting("webVer", 99);
            WebView webView = flow.play().gameLauncher.webView;
            SslWebViewClient client = (SslWebViewClient) shadowOf(webView).getWebViewClient();
            RecordingHandler handler = new RecordingHandler();

            // A null SslError is passed because only the dialog and the handler calls are checked.
            client.onReceivedSslError(webView, handler, null);
            AlertDialog dialog = GameFlow.dialog();
            assertEquals("ssl error", shadowOf(dialog).getTitle());
            // The positive button proceeds, the negative button cancels, and the back key also
            // cancels; each dialog() call waits for the newly shown dialog because the previous
            // record was reset.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            client.onReceivedSslError(webView, handler, null);
            GameFlow.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            client.onReceivedSslError(webView, handler, null);
            AlertDialog back = GameFlow.dialog();
            back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // The test waits for all three calls, since the dialog actions may reach the handler
            // only after the looper runs.
            GameFlow.waitFor(() -> handler.calls.size() == 3);
            assertEquals(Arrays.asList("proceed", "cancel", "cancel"), handler.calls);
            assertFalse(back.isShowing());
        }
    }
}
