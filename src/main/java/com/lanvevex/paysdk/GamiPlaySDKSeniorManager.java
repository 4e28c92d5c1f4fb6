/*
 * Game-facing login, registration, account-history and Facebook-access helpers, all sent through
 * call(). call() wraps a sub-command name, a GamiSDKSeniorCallback and extra arguments into an
 * InvokeParam and sends it under COMMAND_SENIOR_CALL via CommandBridge.invokeCommand. Most helpers
 * pass an anonymous callback that reads the Integer CODE from the GamiSDKResult and turns it into
 * calls on a narrower listener supplied by the caller. It reads the other fields by their
 * GamiSDKResult keys. The login variants differ only in the sub-command string and the showWidget
 * flag they give runLogin.
 */
package com.lanvevex.paysdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.lanvevex.common.IPublic;
import com.lanvevex.common.util.StringUtil;
import com.lanvevex.paysdk.command.InvokeParam;
import com.lanvevex.paysdk.interfaces.AccountListCallback;
import com.lanvevex.paysdk.interfaces.GamiSDKSeniorCallback;
import com.lanvevex.paysdk.interfaces.GamiSeniorFBAccessCallback;
import com.lanvevex.paysdk.interfaces.GamiSeniorLoginCallback;
import com.lanvevex.paysdk.interfaces.InitCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginAndRegisterCallback;
import com.lanvevex.paysdk.interfaces.RegisterConfirmCallback;
import com.lanvevex.paysdk.model.GamiSDKResult;

import java.util.LinkedHashMap;

public final class GamiPlaySDKSeniorManager extends GamiPlaySDKManager implements IPublic {

    /**
     * The sub-command name, the callback and objs go into setParams in that order. If dispatch
     * throws, invokeCommand only logs it and nothing here calls the callback.
     */
    public static void call(Context context, String cmd, GamiSDKSeniorCallback seniorCallback, Object... objs) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_SENIOR_CALL, InvokeParam.Create().setContext(context).setParams(cmd, seniorCallback, objs));
    }

    public static void loginAccount(Context context, final GamiSeniorLoginCallback loginCallback) {
        // The three UI variants (loginAccount, loginFacebook, register) pass showWidget true;
        // loginGuest and the no-UI Facebook variant pass false.
        runLogin(context, "loginAccount", true, loginCallback);
    }

    public static void loginFacebook(Context context, final GamiSeniorLoginCallback loginCallback) {
        runLogin(context, "loginFacebook", true, loginCallback);
    }

    /**
     * Same "loginFacebook" sub-command as loginFacebook; only the showWidget flag differs.
     */
    public static void loginFacebookWihtoutUi(Context context, final GamiSeniorLoginCallback loginCallback) {
        runLogin(context, "loginFacebook", false, loginCallback);
    }

    public static void loginGuest(Context context, final GamiSeniorLoginCallback loginCallback) {
        runLogin(context, "loginGuest", false, loginCallback);
    }

    public static void register(Context context, final GamiSeniorLoginCallback loginCallback) {
        runLogin(context, "register", true, loginCallback);
    }

    public static void tryAutoLogin(Context context, boolean showWidget, final GamiSeniorLoginCallback loginCallback) {
        runLogin(context, "loginAuto", showWidget, loginCallback);
    }

    /**
     * Defaults showWidget to false, matching tryAutoLogin(context, false, callback).
     */
    public static void tryAutoLogin(Context context, final GamiSeniorLoginCallback loginCallback) {
        runLogin(context, "loginAuto", false, loginCallback);
    }

    /**
     * Account and password go to the manager as the two extra arguments. CODE 0 reports success, 3
     * reports start and 1 reports failure. Any other code, a missing CODE or a null listener
     * reports nothing at all.
     */
    public static void loginWithoutUi(Context context, String account, String password, final LoginAndRegisterCallback loginAndRegisterCallback) {
        runLoginAndRegister(context, "login_without_ui", account, password, new GamiSDKSeniorCallback() {
            @Override
            public void onResult(GamiSDKResult result) {
                if (loginAndRegisterCallback == null) return;
                Integer code = (Integer) result.get(GamiSDKResult.CODE);
                if (code == null) return;
                switch (code) {
                    case 0:
                        String sessionToken = (String) result.get(GamiSDKResult.ACCOUNT_SESSIONTOKEN);
                        String uid = (String) result.get(GamiSDKResult.ACCOUNT_UID);
                        String loginAccount = (String) result.get(GamiSDKResult.LOGIN_ACCOUNT);
                        String nickName = (String) result.get(GamiSDKResult.ACCOUNT_NICK_NAME);
                        // The cast unboxes to int, so a result with CODE 0 must carry ACCOUNT_TYPE
                        // or a NullPointerException is thrown inside the callback.
                        int accountType = (Integer) result.get(GamiSDKResult.ACCOUNT_TYPE);
                        loginAndRegisterCallback.onSucceed(loginAccount, nickName, uid, sessionToken, accountType);
                        break;
                    case 3:
                        loginAccount = (String) result.get(GamiSDKResult.LOGIN_ACCOUNT);
                        loginAndRegisterCallback.onStart(loginAccount);
                        break;
                    case 1:
                        loginAccount = (String) result.get(GamiSDKResult.LOGIN_ACCOUNT);
                        String msg = (String) result.get(GamiSDKResult.MSG);
                        // Unboxed like ACCOUNT_TYPE above, so a CODE 1 result must include
                        // LOGIN_FAIL_CODE.
                        int loginCode = (Integer) result.get(GamiSDKResult.LOGIN_FAIL_CODE);
                        loginAndRegisterCallback.onFailed(loginAccount, msg, loginCode);
                        break;
                }
            }
        });
    }

    /**
     * Uses the same CODE-to-listener mapping and unboxing requirements as loginWithoutUi; only the
     * sub-command "register_without_ui" differs.
     */
    public static void registerWithoutUi(Context context, String account, String password, final LoginAndRegisterCallback loginAndRegisterCallback) {
        runLoginAndRegister(context, "register_without_ui", account, password, new GamiSDKSeniorCallback() {
            @Override
            public void onResult(GamiSDKResult result) {
                if (loginAndRegisterCallback == null) return;
                Integer code = (Integer) result.get(GamiSDKResult.CODE);
                if (code == null) return;
                switch (code) {
                    case 0:
                        String sessionToken = (String) result.get(GamiSDKResult.ACCOUNT_SESSIONTOKEN);
                        String uid = (String) result.get(GamiSDKResult.ACCOUNT_UID);
                        String loginAccount = (String) result.get(GamiSDKResult.LOGIN_ACCOUNT);
                        String nickName = (String) result.get(GamiSDKResult.ACCOUNT_NICK_NAME);
                        int accountType = (Integer) result.get(GamiSDKResult.ACCOUNT_TYPE);
                        loginAndRegisterCallback.onSucceed(loginAccount, nickName, uid, sessionToken, accountType);
                        break;
                    case 3:
                        loginAccount = (String) result.get(GamiSDKResult.LOGIN_ACCOUNT);
                        loginAndRegisterCallback.onStart(loginAccount);
                        break;
                    case 1:
                        loginAccount = (String) result.get(GamiSDKResult.LOGIN_ACCOUNT);
                        String msg = (String) result.get(GamiSDKResult.MSG);
                        int loginCode = (Integer) result.get(GamiSDKResult.LOGIN_FAIL_CODE);
                        loginAndRegisterCallback.onFailed(loginAccount, msg, loginCode);
                        break;
                }
            }
        });
    }

    /**
     * The account comes first and the password second among the extra arguments; the manager
     * relies on that order.
     */
    public static void runLoginAndRegister(Context context, String cmd, String account, String password, GamiSDKSeniorCallback callback) {
        call(context, cmd, callback, account, password);
    }

    /**
     * A blank cmd is reported as onLoginFail(-1, "cmd error") without dispatching. Every caller in
     * this class passes a non-blank literal, so that branch only matters for outside callers.
     */
    public static void runLogin(Context context, String cmd, boolean showWidget, final GamiSeniorLoginCallback loginCallback) {
        if (StringUtil.isBlank(cmd)) {
            if (loginCallback != null) loginCallback.onLoginFail(-1, "cmd error");
            return;
        }

        call(context, cmd, new GamiSDKSeniorCallback() {

            @Override
            public void onResult(GamiSDKResult result) {
                if (loginCallback == null) return;
                Integer code = (Integer) result.get(GamiSDKResult.CODE);
                // Unlike the no-UI helpers, a missing CODE is reported as a failure instead of
                // being ignored.
                if (code == null) {
                    loginCallback.onLoginFail(-1, "code null");
                    return;
                }
                switch (code) {
                    case 0:
                        Integer accountType = (Integer) result.get(GamiSDKResult.ACCOUNT_TYPE);
                        String nickName = (String) result.get(GamiSDKResult.ACCOUNT_NICK_NAME);
                        String uid = (String) result.get(GamiSDKResult.ACCOUNT_UID);
                        String sessionToken = (String) result.get(GamiSDKResult.ACCOUNT_SESSIONTOKEN);
                        loginCallback.onLoginSucceed(accountType, nickName, uid, sessionToken);
                        break;
                    case 2:
                        loginCallback.onLoginCancel();
                        break;
                    case 1:
                        int loginCode = (Integer) result.get(GamiSDKResult.LOGIN_FAIL_CODE);
                        String msg = (String) result.get(GamiSDKResult.MSG);
                        // Fail code 2 goes to onLoginForbidden without the message. Any other fail
                        // code, e.g. 5, becomes onLoginFail(5, msg).
                        if (loginCode == 2) loginCallback.onLoginForbidden();
                        else loginCallback.onLoginFail(loginCode, msg);
                        break;
                    // Codes outside 0, 1 and 2, e.g. 4, are collapsed into onLoginFail(-1, "login
                    // failed").
                    default:
                        loginCallback.onLoginFail(-1, "login failed");
                        break;
                }
            }
        }, showWidget);
    }

    /**
     * Sends the sub-command with no extra arguments.
     */
    public static void runRegisterConfirm(Context context, String cmd, GamiSDKSeniorCallback callback) {
        call(context, cmd, callback);
    }

    public static void initSDK(Activity activity, boolean muti, final InitCallbackListener listener) {
        // Delegates to the inherited static initSDK, passing null for its second argument and
        // forwarding the muti flag unchanged.
        GamiPlaySDKManager.initSDK(activity, null, muti, listener);
    }

    /**
     * On CODE 0 the listener gets the Bitmap stored under BITMAP_SYVOLOR_SDK_RESULT_PARAM together
     * with MSG; on CODE 1 it gets only MSG. Other or missing codes report nothing.
     */
    public static void registerConfirm(Context context, final RegisterConfirmCallback registerConfirmCallback) {
        runRegisterConfirm(context, "register_confirm", new GamiSDKSeniorCallback() {
            @Override
            public void onResult(GamiSDKResult result) {
                if (registerConfirmCallback == null) return;
                Integer code = (Integer) result.get(GamiSDKResult.CODE);
                if (code == null) return;
                switch (code) {
                    case 0:
                        Bitmap psw = (Bitmap) result.get(GamiSDKResult.BITMAP_SYVOLOR_SDK_RESULT_PARAM);
                        String msg = (String) result.get(GamiSDKResult.MSG);
                        registerConfirmCallback.onSucceed(psw, msg);
                        break;
                    case 1:
                        msg = (String) result.get(GamiSDKResult.MSG);
                        registerConfirmCallback.onFailed(msg);
                        break;
                }
            }
        });
    }

    /**
     * This helper and the next two pass an empty callback, so the manager still receives a
     * non-null callback but any result it sends is dropped.
     */
    public static void forGottenPsw(Context context) {
        call(context, "forgotten_password", new GamiSDKSeniorCallback() {
            @Override
            public void onResult(GamiSDKResult result) {
            }
        });
    }

    public static void clickAgreement(Context context) {
        call(context, "click_agreement", new GamiSDKSeniorCallback() {
            @Override
            public void onResult(GamiSDKResult result) {
            }
        });
    }

    public static void openLivechat(Context context) {
        call(context, "openLiveChat", new GamiSDKSeniorCallback() {
            @Override
            public void onResult(GamiSDKResult result) {
            }
        });
    }

    /**
     * On CODE 0 the LOGIN_HISTORY map is passed on as a raw LinkedHashMap with no check of its
     * contents. On CODE 1 the listener gets MSG, and other codes are ignored.
     */
    public static void getLoginHistory(Context context, final AccountListCallback accountListCallback) {
        call(context, "get_login_history", new GamiSDKSeniorCallback() {
            @Override
            public void onResult(GamiSDKResult result) {
                if (accountListCallback == null) return;
                Integer integer = (Integer) result.get(GamiSDKResult.CODE);
                if (integer == null) return;
                switch (integer) {
                    case 0:
                        LinkedHashMap accountList = (LinkedHashMap) result.get(GamiSDKResult.LOGIN_HISTORY);
                        accountListCallback.onSucceed(accountList);
                        break;
                    case 1:
                        String msg = (String) result.get(GamiSDKResult.MSG);
                        accountListCallback.onFailed(msg);
                        break;
                }
            }
        });
    }

    /**
     * Only CODE 0 enables access. A missing CODE or any other value, e.g. 1 or -1, calls
     * onDisable.
     */
    public static void checkFBAccessable(Context context, final GamiSeniorFBAccessCallback fbAccessCallback) {
        call(context, "checkFbAccessable", new GamiSDKSeniorCallback() {
            @Override
            public void onResult(GamiSDKResult result) {
                if (fbAccessCallback == null) return;
                Integer code = (Integer) result.get(GamiSDKResult.CODE);
                if (code == null) {
                    fbAccessCallback.onDisable();
                    return;
                }
                if (code != 0) {
                    fbAccessCallback.onDisable();
                    return;
                }
                // The nickname is passed as read, so it is null if the result has no
                // ACCOUNT_NICK_NAME.
                String nickName = (String) result.get(GamiSDKResult.ACCOUNT_NICK_NAME);
                fbAccessCallback.onEnable(nickName);
            }
        });
    }
}
