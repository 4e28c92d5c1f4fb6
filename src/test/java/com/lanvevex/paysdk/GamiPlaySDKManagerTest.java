/*
 * Checks that the static facade and LifecycleDispatcher forward each call to CommandManager
 * through CommandBridge. The manager records each command as its name plus an array of parameters,
 * and assertSent compares the latest record. Value queries go through returnValue, so Answering
 * replaces the bridge's manager to script answers and record the query's shape. The singleton's
 * received list and uid are static, so setUp clears them before each test.
 */
package com.lanvevex.paysdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanvevex.paysdk.command.CommandManager;
import com.lanvevex.paysdk.interfaces.InitCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginCallbackListener;
import com.lanvevex.paysdk.interfaces.OrderCallbackListener;
import com.lanvevex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.lanvevex.paysdk.loader.LifecycleDispatcher;
import com.lanvevex.paysdk.model.GamiPayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Issue 3 job 2: the static facade forwards to CommandManager through CommandBridge. */
@RunWith(RobolectricTestRunner.class)
public class GamiPlaySDKManagerTest {
    private final List<String> heard = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CommandBridge.initManager(app); // queries with a null context need the cached class
        CommandManager.getInstance().received.clear();
        // Clearing uid starts each test logged out, which the first isLogin check relies on.
        CommandManager.getInstance().uid = null;
    }

    @Test
    public void forwardsCommandsInReceiverOrderAndReturnsWhatReturnValueAnswered() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        InitCallbackListener init = (code, msg) -> heard.add("init " + code);
        RoleLoadedCallbackListener role = (code, msg) -> heard.add("role " + code);
        OrderCallbackListener order = (id, code, msg) -> heard.add("order " + id + " " + code + " " + msg);

        GamiPlaySDKManager.initSDK(activity, null, false, init);
        // The parameters arrive in the facade's argument order, null and false included.
        assertSent(CommandBridge.SDK_INIT, activity, null, init, false);

        LifecycleDispatcher.onRoleLoaded(app, "role1", "server1", "Ann", 7, role);
        // The bridge reorders the arguments for this command: the name comes before the server,
        // and an empty string is added before the listener.
        assertSent(CommandBridge.ON_ROLE_LOADED, "role1", "Ann", "server1", 7, "", role);

        Intent data = new Intent();
        LifecycleDispatcher.onActivityResult(activity, 5, Activity.RESULT_OK, data);
        assertSent(CommandBridge.ACTIVITY_ON_ACTIVITY_RESULT, activity, 5, Activity.RESULT_OK, data);

        Map<String, Object> values = Collections.singletonMap("af_revenue", 1);
        // The event name and the value map are forwarded unchanged.
        GamiPlaySDKManager.AppsflyTrackEvent(app, "purchase", values);
        assertSent(CommandBridge.APPSFLYER_TRACK_EVENT, "purchase", values);

        GamiPayInfo pay = new GamiPayInfo();
        pay.cporderid = "order-1";
        GamiPlaySDKManager.showPayView(app, pay, "sku.gems", order);
        assertSent(CommandBridge.SHOW_PAY_VIEW_WITH_SKU_ID, pay, "sku.gems", order);
        // CommandManager answers the listeners at once, so each call above has already reported
        // back, in call order.
        assertEquals("[init 0, role 0, order order-1 1 unpaid]", heard.toString());

        // value queries
        assertFalse(LifecycleDispatcher.isLogin(app));
        String[] openId = new String[1];
        GamiPlaySDKManager.showLoginView(app, (code, id, session) -> openId[0] = id);
        // Logging in sets the login state, and the id handed to the login listener is what getPUID
        // returns.
        assertTrue(LifecycleDispatcher.isLogin(app));
        assertEquals(openId[0], GamiPlaySDKManager.getPUID(app));
        assertEquals(CommandBridge.GET_PUID, last()[0]);

        Answering answering = new Answering();
        CommandBridge.commandManager = answering;
        try {
            assertFalse("null reads as false", GamiPlaySDKManager.hasRewardedVideo("shop"));
            // A value query carries the command, a query type string and the arguments, in that
            // order.
            assertArrayEquals(new Object[]{CommandBridge.AD_VIDEO, "has_reward_video", "shop"}, answering.asked);
            answering.answer = Boolean.TRUE;
            assertTrue(GamiPlaySDKManager.hasRewardedVideo("shop"));
            assertTrue(LifecycleDispatcher.onBackPressed(activity));
            assertArrayEquals(new Object[]{CommandBridge.ACTIVITY_ON_BACK_PRESSED, "backpressed", activity}, answering.asked);
        } finally {
            // The bridge field is static, so the real manager must be put back even when an
            // assertion fails.
            CommandBridge.commandManager = CommandManager.getInstance();
        }
    }

    private static Object[] last() {
        List<Object[]> received = CommandManager.getInstance().received;
        return received.get(received.size() - 1);
    }

    private static void assertSent(String cmd, Object... params) {
        Object[] last = last();
        assertEquals(cmd, last[0]);
        // The second element holds the forwarded parameters as an Object array.
        assertArrayEquals(params, (Object[]) last[1]);
    }

    /** Answers every value query with {@link #answer} and keeps the last query. */
    public static class Answering extends CommandManager {
        Object answer;
        Object[] asked;

        @Override
        public Object returnValue(String cmd, String type, Object[] objs) {
            // Flattens command, type and arguments into one array so tests can compare the whole
            // query at once.
            List<Object> q = new ArrayList<>(List.of(cmd, type));
            Collections.addAll(q, objs);
            asked = q.toArray();
            return answer;
        }
    }
}
