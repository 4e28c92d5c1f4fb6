// Stand-in for the pay and sign-in SDK core's command manager, which the app reaches by name
// through CommandBridge (sign-in and billing services are not rebuilt here). It keeps every
// command it receives and answers from what it is sent: init succeeds, the login views sign in a
// guest of this install, billing always answers unpaid, and there are no ads. A test's own code
// may set cancelNextLogin: the next login view then answers CODE_CANCEL once, posted to the main
// thread as a player's tap would arrive, instead of signing in. Nothing else sets it.
package com.lanvevex.paysdk.command;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lanvevex.common.util.StringUtil;
import com.lanvevex.paysdk.CommandBridge;
import com.lanvevex.paysdk.interfaces.GamiSDKSeniorCallback;
import com.lanvevex.paysdk.interfaces.InitCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginCallbackListener;
import com.lanvevex.paysdk.interfaces.OrderCallbackListener;
import com.lanvevex.paysdk.interfaces.QuitGameCallback;
import com.lanvevex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.lanvevex.paysdk.model.GamiPayInfo;
import com.lanvevex.paysdk.model.GamiSDKResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

public class CommandManager {
    public static final int ACCOUNT_TYPE_GUEST = 0;
    public static final int ACCOUNT_TYPE_ACCOUNT = 1;
    private static final CommandManager INSTANCE = new CommandManager();

    public Context context;
    /** Every command received, in order, with its params. */
    public final List<Object[]> received = new ArrayList<>();
    /** The accounts signed in this run: login account to uid. */
    public final LinkedHashMap<String, String> loginHistory = new LinkedHashMap<>();
    public String uid;
    public String sessionToken;
    public boolean cancelNextLogin;

    public static CommandManager getInstance() {
        return INSTANCE;
    }

    public void init(Context appContext) {
        context = appContext;
    }

    public void invoke(String cmd, InvokeParam param) {
        Object[] params = param.getParams() == null ? new Object[0] : param.getParams();
        received.add(new Object[]{cmd, params});
        Context from = param.getContext() != null ? param.getContext() : context;
        if (cmd.equals(CommandBridge.COMMAND_SDK_INIT_WITH_MULTI_PARAMS)) {
            ((InitCallbackListener) params[1]).onSdkInitFinished(0, "init finished");
        } else if (cmd.equals(CommandBridge.SDK_INIT)) {
            ((InitCallbackListener) params[2]).onSdkInitFinished(0, "init finished");
        } else if (cmd.equals(CommandBridge.SHOW_LOGIN_VIEW) || cmd.equals(CommandBridge.SHOW_LOGIN_VIEW_WITHOUT_CHANGE)
                || cmd.equals(CommandBridge.CHANGE_ACCOUNT_VIEW) || cmd.equals(CommandBridge.COMMAND_SHOW_LOGIN_IN_LZ)) {
            final LoginCallbackListener listener = (LoginCallbackListener) params[0];
            if (cancelNextLogin) {
                cancelNextLogin = false;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoginCallback(GamiSDKResult.CODE_CANCEL, null, null);
                    }
                });
                return;
            }
            signIn("Guest", installUid(from));
            listener.onLoginCallback(0, uid, sessionToken);
        } else if (cmd.equals(CommandBridge.COMMAND_LOG_OUT_CURRENT_ACCOUNT)) {
            uid = null;
            sessionToken = null;
        } else if (cmd.equals(CommandBridge.SHOW_PAY_VIEW) || cmd.equals(CommandBridge.SHOW_PAY_VIEW_WITH_SKU_ID)) {
            GamiPayInfo info = (GamiPayInfo) params[0];
            OrderCallbackListener listener = (OrderCallbackListener) params[params.length - 1];
            if (listener != null) {
                listener.onOrderCallback(info.getCporderid(), GamiSDKResult.CODE_FAIL, "unpaid");
            }
        } else if (cmd.equals(CommandBridge.ON_ROLE_LOADED)) {
            RoleLoadedCallbackListener listener = (RoleLoadedCallbackListener) params[5];
            if (listener != null) {
                listener.onRoleLoadedFinished(0, "");
            }
        } else if (cmd.equals(CommandBridge.SHOW_QUIT_VIEW)) {
            final QuitGameCallback callback = (QuitGameCallback) params[1];
            new AlertDialog.Builder((Activity) params[0])
                    .setMessage("Quit the game?")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.OnQuit();
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else if (cmd.equals(CommandBridge.COMMAND_SENIOR_CALL)) {
            seniorCall(from, (String) params[0], (GamiSDKSeniorCallback) params[1], (Object[]) params[2]);
        }
    }

    public Object returnValue(String cmd, String type, Object[] objs) {
        if ("isLogin".equals(type)) {
            return uid != null;
        }
        if ("backpressed".equals(type) || "has_reward_video".equals(type) || "has_interstitial_video".equals(type)
                || cmd.equals(CommandBridge.COMMAND_SHOULD_SHOW_FIX_VIEW)) {
            return false;
        }
        if (cmd.equals(CommandBridge.GET_PUID)) {
            return uid;
        }
        if (cmd.equals(CommandBridge.COMMAND_UPLOAD_RECORD) || cmd.equals(CommandBridge.GET_DIS) || cmd.equals(CommandBridge.GET_PIS)) {
            return 0;
        }
        if (cmd.equals(CommandBridge.GET_REAL_COMPONENT)) {
            return objs[0];
        }
        if (cmd.equals(CommandBridge.COMMAND_GET_FILES_IN_VOBB)) {
            return new HashMap<>();
        }
        return null;
    }

    private void seniorCall(Context from, String sub, GamiSDKSeniorCallback callback, Object[] extras) {
        GamiSDKResult result = GamiSDKResult.create(new JSONObject());
        if (Arrays.asList("loginAccount", "loginFacebook", "loginGuest", "register", "loginAuto").contains(sub)) {
            signIn("Guest", installUid(from));
            addAccount(result.add(GamiSDKResult.CODE, 0), "Guest", ACCOUNT_TYPE_GUEST);
        } else if (sub.equals("login_without_ui") || sub.equals("register_without_ui")) {
            String account = (String) extras[0];
            String password = (String) extras[1];
            result.add(GamiSDKResult.LOGIN_ACCOUNT, account);
            if (StringUtil.isBlank(account) || StringUtil.isBlank(password)) {
                result.add(GamiSDKResult.CODE, 1).add(GamiSDKResult.MSG, "account and password are required")
                        .add(GamiSDKResult.LOGIN_FAIL_CODE, GamiSDKResult.LOGIN_FAIL_CODE_NORMAL_FAIL);
            } else {
                signIn(account, UUID.nameUUIDFromBytes(account.getBytes()).toString());
                addAccount(result.add(GamiSDKResult.CODE, 0), account, ACCOUNT_TYPE_ACCOUNT);
            }
        } else if (sub.equals("get_login_history")) {
            result.add(GamiSDKResult.CODE, 0).add(GamiSDKResult.LOGIN_HISTORY, new LinkedHashMap<>(loginHistory));
        } else if (sub.equals("checkFbAccessable") || sub.equals("register_confirm")) {
            result.add(GamiSDKResult.CODE, 1).add(GamiSDKResult.MSG, "no such service here");
        } else {
            return;
        }
        callback.onResult(result);
    }

    private void addAccount(GamiSDKResult result, String nickName, int accountType) {
        result.add(GamiSDKResult.ACCOUNT_TYPE, accountType).add(GamiSDKResult.ACCOUNT_NICK_NAME, nickName)
                .add(GamiSDKResult.ACCOUNT_UID, uid).add(GamiSDKResult.ACCOUNT_SESSIONTOKEN, sessionToken);
    }

    private void signIn(String account, String accountUid) {
        uid = accountUid;
        sessionToken = UUID.randomUUID().toString();
        loginHistory.put(account, accountUid);
    }

    /** One guest uid per install, kept in the app's preferences. */
    private String installUid(Context from) {
        if (from == null) {
            return UUID.randomUUID().toString();
        }
        SharedPreferences prefs = from.getSharedPreferences("sdk_core_standin", Context.MODE_PRIVATE);
        String guest = prefs.getString("guest_uid", null);
        if (guest == null) {
            guest = UUID.randomUUID().toString();
            prefs.edit().putString("guest_uid", guest).commit();
        }
        return guest;
    }
}
