/*
 * Runs the whole host through GameFlow and calls the named external interfaces the game registers
 * on egretView. It checks which SDK command each call records in CommandManager.received, along
 * with host-side effects: language choice, opening URLs, restarts into LaunchActivity and the quit
 * view. call looks up an INativeInterface by name and passes it the message string. lastParams
 * asserts the name of the newest command and returns its params array. Every test holds its
 * GameFlow in try-with-resources, so the server stops even when an assertion fails.
 */
package com.shengjing.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanvevex.paysdk.command.CommandManager;
import com.lanvevex.paysdk.model.GamiPayInfo;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.SdkFactory;
import game.sdk.common.factory.gami.QuitCallback;
import game.sdk.common.factory.gami.RoleLoadedCallback;
import launcher.core.logic.VersionChecker;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** What the game asks of the host through the engine's interfaces, and the host's own returns. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * The list reference is read once for the class; GameFlow's constructor empties it with
     * clear() at the start of each test.
     */
    private static final List<Object[]> RECEIVED = CommandManager.getInstance().received;

    private static Object[] lastCommand() {
        return RECEIVED.get(RECEIVED.size() - 1);
    }

    private static Object[] lastParams(String command) {
        Object[] last = lastCommand();
        assertEquals(command, last[0]);
        return (Object[]) last[1];
    }

    private static void call(GameLauncher game, String name, String message) {
        INativePlayer.INativeInterface callback = game.egretView.externalInterfaces.get(name);
        callback.callback(message);
    }

    private static void assertRestarted(MainActivity main) {
        // Waits for main to start an activity, then checks that the target is LaunchActivity and
        // that main is finishing, which together count as a restart.
        Intent restart = GameFlow.nextStarted(main);
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void payOpensTheSdkPayViewWithTheMappedItem() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            GameLauncher game = flow.play().gameLauncher;
            // A full pay message includes characterInfo, and its server and role fields fill the
            // GamiPayInfo.
            call(game, "pei", "{\"itemId\":\"x.gem1\",\"price\":6,\"cpOrderId\":\"order-1\",\"roleName\":\"Hero\","
                    + "\"roleLevel\":7,\"characterInfo\":{\"serverId\":\"1\",\"serverName\":\"S1\",\"characterId\":\"42\"}}");
            // For the pay view, params[0] is the GamiPayInfo and params[1] is the SKU the item id
            // was mapped to.
            Object[] params = lastParams("show_pay_view_with_skuid");
            assertEquals("com.wuh.xiaj.aqaer.catap.gems_60", params[1]);
            GamiPayInfo info = (GamiPayInfo) params[0];
            assertEquals("1", info.getServerid());
            assertEquals("S1", info.getServername());
            assertEquals("42", info.getRoleId());
            assertEquals("Hero", info.getRolename());
            assertEquals(7, info.getRolelevel());
            assertEquals(6, info.getPrice());
            assertEquals("order-1", info.getCporderid());
            // ext is "ext" even though the message has no such field.
            assertEquals("ext", info.getExt());

            call(game, "pei", "{\"itemId\":\"other.gem9\",\"characterInfo\":{}}");
            // An item id the mapping does not list still gets the fixed prefix, followed by the
            // part after its dot.
            assertEquals("com.wuh.xiaj.aqaer.catap.gem9", lastParams("show_pay_view_with_skuid")[1]);

            int before = RECEIVED.size();
            // Without characterInfo, the pay request is dropped and no command is recorded.
            call(game, "pei", "{\"itemId\":\"x.gem1\",\"price\":6}");
            assertEquals(before, RECEIVED.size());
        }
    }

    @Test
    public void reportsReachTheSdkAsTheirCommands() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            GameLauncher game = flow.play().gameLauncher;
            // dataType 3 becomes on_roleloaded with roleID, roleName, serverID, roleLevel and an
            // empty string in that order, plus a RoleLoadedCallback at index 5.
            call(game, "report2Third", "{\"dataType\":3,\"serverID\":\"1\",\"serverName\":\"S1\",\"roleID\":\"42\","
                    + "\"roleName\":\"Hero\",\"roleLevel\":7}");
            Object[] role = lastParams("on_roleloaded");
            assertArrayEquals(new Object[]{"42", "Hero", "1", 7, ""}, Arrays.copyOf(role, 5));
            assertTrue(role[5] instanceof RoleLoadedCallback);

            // dataTypes 12, 13 and 14 each map to an event command: the level string, no params at
            // all, and the single value true.
            call(game, "report2Third", "{\"dataType\":12,\"level\":\"15\"}");
            assertArrayEquals(new Object[]{"15"}, lastParams("command_event_achievedlevel"));
            call(game, "report2Third", "{\"dataType\":13}");
            assertEquals(0, lastParams("command_event_viewedgoods").length);
            call(game, "report2Third", "{\"dataType\":14}");
            assertArrayEquals(new Object[]{true}, lastParams("command_event_completedtutorial"));

            int before = RECEIVED.size();
            // dataType 2 has no mapping, so nothing is sent.
            call(game, "report2Third", "{\"dataType\":2,\"roleID\":\"42\"}");
            assertEquals(before, RECEIVED.size());
        }
    }

    @Test
    public void languageIsStoredOrMatchedOrTheChannelFallback() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            // The settings list zh and fr as supported languages; the default test locale is
            // neither, so getLanguage falls back to "en".
            flow.setting("extra", new JSONObject("{\"supportLang\":[{\"lang\":\"zh\"},{\"lang\":\"fr\"}]}"));
            MainActivity main = flow.play();
            SdkFactory sdk = main.gameLauncher.sdk;
            assertEquals("en", sdk.getLanguage());

            // An activity created under the fr-rCA qualifier gives a new SdkFactory whose device
            // language matches "fr" in the same loaded list.
            RuntimeEnvironment.setQualifiers("fr-rCA");
            Activity french = Robolectric.buildActivity(Activity.class).setup().get();
            assertEquals("fr", new SdkFactory(french, null).getLanguage());

            // changeLanguage stores "zh", which then wins over the device match even for a factory
            // built on the French activity, and the host restarts.
            call(main.gameLauncher, "changeLanguage", "zh");
            assertEquals("zh", sdk.getLanguage());
            assertEquals("zh", new SdkFactory(french, null).getLanguage());
            assertRestarted(main);
        }
    }

    @Test
    public void refreshOpenUrlLikeAndContact() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            MainActivity main = flow.play();
            GameLauncher game = main.gameLauncher;
            call(game, "openURL", "https://example.com/news");
            // openURL starts a plain ACTION_VIEW intent for the given address.
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse("https://example.com/news"), view.getData());

            call(game, "giveLike", "https://example.com/page");
            // giveLike sends the like-view command with the page address and a null second
            // parameter.
            assertArrayEquals(new Object[]{"https://example.com/page", null}, lastParams("show_facebook_like_view"));
            call(game, "contact", "");
            assertEquals(0, lastParams("command_show_customer_service_view").length);

            // refresh logs out the current account, clears the recorded uid and restarts the host.
            call(game, "refresh", "");
            lastParams("command_log_out_current_account");
            assertNull(CommandManager.getInstance().uid);
            assertRestarted(main);
        }
    }

    @Test
    public void versionCheckOnReturnRestartsOnlyForNewerVersions() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            // MainActivity is built by hand from the launcher's intent so the test keeps the
            // controller and can drive pause, stop and restart.
            ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class, GameFlow.nextStarted(flow.launch())).setup();
            MainActivity main = controller.get();
            GameFlow.waitFor(() -> main.loginChecked);

            // With the version files as copied, a check starts nothing; waitFor(() -> true) just
            // idles the main looper once before the assertion.
            new VersionChecker(main.gameLauncher).run();
            GameFlow.waitFor(() -> true);
            assertNull(shadowOf(main).getNextStartedActivity());

            // A higher resource version picked up when the activity comes back through restart
            // sends the host back to LaunchActivity.
            flow.write("update/resource.version", "3");
            controller.pause().stop().restart();
            assertRestarted(main);

            // With resource.version back at 2, raising base.version alone is enough for a direct
            // check to restart the host.
            flow.write("update/resource.version", "2");
            flow.write("update/base.version", "2");
            new VersionChecker(main.gameLauncher).run();
            assertEquals(LaunchActivity.class.getName(), GameFlow.nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void backKeyShowsTheQuitView() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            MainActivity main = flow.play();
            // The back key shows the SDK quit view and its dialog, and the activity stays open.
            main.onBackPressed();
            Object[] params = lastParams("show_quit_view");
            assertEquals(main, params[0]);
            assertTrue(params[1] instanceof QuitCallback);
            assertEquals("Quit the game?", shadowOf(GameFlow.dialog()).getMessage());
            assertFalse(main.isFinishing());
        }
    }
}
