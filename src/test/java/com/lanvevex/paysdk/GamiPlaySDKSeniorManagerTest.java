/*
 * Checks that each senior flow of GamiPlaySDKSeniorManager sends one COMMAND_SENIOR_CALL to
 * CommandManager, and that the GamiSDKSeniorCallback carried by that command turns each result
 * CODE into the right listener call. Each test starts a flow and calls sent, which checks the
 * newest recorded command's sub-command and extras and returns its callback. The test then feeds
 * built results through fire and compares the one line Recorder logged. setUp empties
 * CommandManager's shared received list and uid, so sent only ever sees commands from the current
 * test.
 */
package com.lanvevex.paysdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.lanvevex.paysdk.command.CommandManager;
import com.lanvevex.paysdk.interfaces.AccountListCallback;
import com.lanvevex.paysdk.interfaces.GamiSDKSeniorCallback;
import com.lanvevex.paysdk.interfaces.GamiSeniorFBAccessCallback;
import com.lanvevex.paysdk.interfaces.GamiSeniorLoginCallback;
import com.lanvevex.paysdk.interfaces.LoginAndRegisterCallback;
import com.lanvevex.paysdk.interfaces.RegisterConfirmCallback;
import com.lanvevex.paysdk.model.GamiSDKResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Issue 3 job 3: each senior flow turns the result CODE into the right callback. */
@RunWith(RobolectricTestRunner.class)
public class GamiPlaySDKSeniorManagerTest {
    /**
     * A single Recorder is passed as every listener type; fire clears its log before each result,
     * so each comparison sees only that result's call.
     */
    private final Recorder rec = new Recorder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // CommandManager is a singleton shared by all tests, so leftovers from an earlier test
        // would otherwise become the "last" command that sent reads.
        CommandManager.getInstance().received.clear();
        CommandManager.getInstance().uid = null;
    }

    @Test
    public void runLoginMapsEveryCode() {
        GamiPlaySDKSeniorManager.tryAutoLogin(app, rec);
        // Auto login goes out as sub-command "loginAuto" with exactly one extra, false.
        GamiSDKSeniorCallback cb = sent("loginAuto", false);

        // CODE 0 calls onLoginSucceed with type, nick, uid and token in that order, so the logged
        // line reads "succeed 1 nick uid tok".
        assertEquals("succeed 1 nick uid tok", fire(cb, code(0).add(GamiSDKResult.ACCOUNT_TYPE, 1)
                .add(GamiSDKResult.ACCOUNT_NICK_NAME, "nick").add(GamiSDKResult.ACCOUNT_UID, "uid")
                .add(GamiSDKResult.ACCOUNT_SESSIONTOKEN, "tok")));
        // CODE 1 branches again on LOGIN_FAIL_CODE: fail code 1 becomes onLoginFail carrying the
        // MSG text, and fail code 2 becomes onLoginForbidden with no message.
        assertEquals("loginFail 1 bad", fire(cb, code(1).add(GamiSDKResult.LOGIN_FAIL_CODE, 1).add(GamiSDKResult.MSG, "bad")));
        assertEquals("forbidden", fire(cb, code(1).add(GamiSDKResult.LOGIN_FAIL_CODE, 2)));
        assertEquals("cancel", fire(cb, code(2)));
        // A code outside 0 to 2, here 9, falls through to onLoginFail with status -1 and the fixed
        // text "login failed".
        assertEquals("loginFail -1 login failed", fire(cb, code(9)));

        // The command count is taken first, so the blank-cmd case can show that nothing was added.
        int before = CommandManager.getInstance().received.size();
        rec.log.clear();
        // A cmd of only a space is refused inside runLogin and reported straight away as
        // onLoginFail(-1, "cmd error").
        GamiPlaySDKSeniorManager.runLogin(app, " ", true, rec);
        assertEquals("[loginFail -1 cmd error]", rec.log.toString());
        assertEquals("a blank cmd never reaches the bridge", before, CommandManager.getInstance().received.size());
    }

    @Test
    public void noUiLoginAndRegisterMapSucceedStartFailed() {
        // Login and register share one mapping, and both send the account and password as their
        // extras in that order.
        for (String sub : new String[]{"login_without_ui", "register_without_ui"}) {
            if (sub.startsWith("login")) GamiPlaySDKSeniorManager.loginWithoutUi(app, "bob", "pw", rec);
            else GamiPlaySDKSeniorManager.registerWithoutUi(app, "bob", "pw", rec);
            GamiSDKSeniorCallback cb = sent(sub, "bob", "pw");

            assertEquals(sub, "succeed bob nick uid tok 1", fire(cb, code(0).add(GamiSDKResult.LOGIN_ACCOUNT, "bob")
                    .add(GamiSDKResult.ACCOUNT_NICK_NAME, "nick").add(GamiSDKResult.ACCOUNT_UID, "uid")
                    .add(GamiSDKResult.ACCOUNT_SESSIONTOKEN, "tok").add(GamiSDKResult.ACCOUNT_TYPE, 1)));
            // CODE 3 means the flow has started and reports only the echoed account.
            assertEquals(sub, "start bob", fire(cb, code(3).add(GamiSDKResult.LOGIN_ACCOUNT, "bob")));
            assertEquals(sub, "failed bob taken 1", fire(cb, code(1).add(GamiSDKResult.LOGIN_ACCOUNT, "bob")
                    .add(GamiSDKResult.MSG, "taken").add(GamiSDKResult.LOGIN_FAIL_CODE, 1)));
            // CODE 2 produces no listener call for these flows, so fire returns the empty string.
            assertEquals(sub, "", fire(cb, code(2)));
        }
    }

    @Test
    public void loginWithoutUiThroughTheStandIn() {
        // A blank password is reported through onFailed with the account echoed and fail code 1,
        // and the line is already in the log when the call returns.
        GamiPlaySDKSeniorManager.loginWithoutUi(app, "bob", " ", rec);
        assertEquals("[failed bob account and password are required 1]", rec.log.toString());
    }

    @Test
    public void registerConfirmHistoryAndFacebookAccess() {
        GamiPlaySDKSeniorManager.registerConfirm(app, rec);
        GamiSDKSeniorCallback cb = sent("register_confirm");
        // A real 1x1 bitmap is used because Recorder prints its toString; an equal string shows
        // the same Bitmap object came through.
        Bitmap psw = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        assertEquals("confirmed " + psw + " ok", fire(cb, code(0)
                .add(GamiSDKResult.BITMAP_SYVOLOR_SDK_RESULT_PARAM, psw).add(GamiSDKResult.MSG, "ok")));
        assertEquals("failed no", fire(cb, code(1).add(GamiSDKResult.MSG, "no")));

        GamiPlaySDKSeniorManager.getLoginHistory(app, rec);
        cb = sent("get_login_history");
        LinkedHashMap<String, String> history = new LinkedHashMap<>();
        history.put("bob", "uid-1");
        // The LinkedHashMap from LOGIN_HISTORY is handed to onSucceed and printed as {bob=uid-1}.
        assertEquals("history {bob=uid-1}", fire(cb, code(0).add(GamiSDKResult.LOGIN_HISTORY, history)));
        assertEquals("failed gone", fire(cb, code(1).add(GamiSDKResult.MSG, "gone")));

        GamiPlaySDKSeniorManager.checkFBAccessable(app, rec);
        cb = sent("checkFbAccessable");
        assertEquals("enable fbnick", fire(cb, code(0).add(GamiSDKResult.ACCOUNT_NICK_NAME, "fbnick")));
        assertEquals("disable", fire(cb, code(1)));
        // A result with no CODE at all reads as -1, the default, and like any nonzero code it maps
        // to onDisable.
        assertEquals("disable", fire(cb, GamiSDKResult.create(new JSONObject())));
    }

    /** The last COMMAND_SENIOR_CALL's callback, after checking its sub-command and extras. */
    private static GamiSDKSeniorCallback sent(String sub, Object... extras) {
        // Each entry in received is {command name, params}; for a senior call, params[0] is the
        // sub-command, params[1] the callback and params[2] the extras array.
        List<Object[]> received = CommandManager.getInstance().received;
        Object[] last = received.get(received.size() - 1);
        assertEquals(CommandBridge.COMMAND_SENIOR_CALL, last[0]);
        Object[] params = (Object[]) last[1];
        assertEquals(sub, params[0]);
        // The varargs extras are compared element by element, so a call with no extras requires
        // params[2] to be an empty array.
        assertArrayEquals(extras, (Object[]) params[2]);
        return (GamiSDKSeniorCallback) params[1];
    }

    /**
     * Fire fails the test if one result triggers more than one listener call, and it returns ""
     * when none was made.
     */
    private String fire(GamiSDKSeniorCallback cb, GamiSDKResult result) {
        rec.log.clear();
        cb.onResult(result);
        assertTrue(rec.log.toString(), rec.log.size() <= 1);
        return rec.log.isEmpty() ? "" : rec.log.get(0);
    }

    /**
     * The result starts as an empty JSON and holds only CODE; chained add calls then put in the
     * other fields.
     */
    private static GamiSDKResult code(int code) {
        return GamiSDKResult.create(new JSONObject()).add(GamiSDKResult.CODE, code);
    }

    /**
     * The onSucceed and onFailed overloads are told apart only by their parameter types; both
     * onFailed forms log with the prefix "failed".
     */
    private static class Recorder implements GamiSeniorLoginCallback, LoginAndRegisterCallback,
            RegisterConfirmCallback, AccountListCallback, GamiSeniorFBAccessCallback {
        final List<String> log = new ArrayList<>();

        public void onLoginSucceed(int type, String nick, String uid, String token) { log.add("succeed " + type + " " + nick + " " + uid + " " + token); }
        public void onLoginFail(int status, String error) { log.add("loginFail " + status + " " + error); }
        public void onLoginCancel() { log.add("cancel"); }
        public void onLoginForbidden() { log.add("forbidden"); }
        public void onSucceed(String account, String nick, String uid, String token, int type) { log.add("succeed " + account + " " + nick + " " + uid + " " + token + " " + type); }
        public void onStart(String account) { log.add("start " + account); }
        public void onFailed(String account, String msg, int failCode) { log.add("failed " + account + " " + msg + " " + failCode); }
        public void onSucceed(Bitmap psw, String msg) { log.add("confirmed " + psw + " " + msg); }
        public void onSucceed(LinkedHashMap<String, String> accounts) { log.add("history " + accounts); }
        public void onFailed(String msg) { log.add("failed " + msg); }
        public void onEnable(String nick) { log.add("enable " + nick); }
        public void onDisable() { log.add("disable"); }
    }
}
