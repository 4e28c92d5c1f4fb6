/*
 * Routes string-named commands to a command manager class that is loaded by name at runtime
 * through the caller's class loader, so nothing here links to it directly. Each public entry point
 * first calls initCommandManager, which fills the shared class and instance fields on first use.
 * It then looks up its own target method ("init", "returnValue" or "invoke") once, caches it in a
 * static field and calls it on that instance. The string fields are the command keys handed to the
 * manager, which decides what each one does. Every entry point catches all exceptions and logs
 * them instead of passing them to the caller.
 */
package com.lanvevex.paysdk;

import android.content.Context;

import com.lanvevex.common.util.LogUtil;
import com.lanvevex.common.util.ReflactUtil;
import com.lanvevex.paysdk.command.InvokeParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CommandBridge {
    /**
     * Command keys: each value is passed unchanged as the command argument, so changing a string
     * changes which command the manager receives even though the field name stays the same.
     */
    public static String APP_INIT = "app_init";
    public static String ON_SDK_INIT_FINISHED = "on_sdk_init_finished";
    public static String ACTIVITY_ON_CREATE = "activity_on_create";
    public static String ACTIVITY_ON_RESUME = "activity_on_resume";
    public static String ACTIVITY_ON_PAUSE = "activity_on_pause";
    public static String ACTIVITY_ON_STOP = "activity_on_stop";
    public static String ACTIVITY_ON_DESTROY = "activity_on_destroy";
    public static String ACTIVITY_ON_BACK_PRESSED = "activity_on_backpressed";
    public static String ACTIVITY_ON_ACTIVITY_RESULT = "activity_on_activityresult";
    public static String ACTIVITY_ON_START = "activity_on_start";


    /**
     * Wrapper key used by GamiPlaySDKSeniorManager.call; the actual sub-command name travels
     * inside the InvokeParam rather than in this key.
     */
    public static String COMMAND_SENIOR_CALL = "command_senior_call";

    public static String COMMAND_OPEN_USER_CENTER = "command_open_user_center";
    public static String GET_DIS = "GET_DIS";
    public static String UNZIP_EXT_RESOURCE_FILES_TO_SPECIFIC_FOLDER = "UnzipExtResourceFiles2SpecificFolderCmd";
    public static String SDK_INIT = "sdk_init";
    public static String SHOW_GAME_EVENT_WEBVIEW = "show_game_event_webview";
    public static String SHOW_REGET_PSW_VIEW = "show_reget_psw_view";
    public static String SHOW_AGREEMENT = "show_agreement";

    public static String SHOW_GM_VIEW = "show_gm_view";
    public static String SHOW_FACEBOOK_LIKE_VIEW = "show_facebook_like_view";
    public static String SHOW_FB_INVITE_VIEW = "show_fb_invite_view";
    public static String SHOW_FACEBOOK_SHARE_VIEW = "show_facebook_share_view";
    public static String SHOW_FACEBOOK_ACTIVITY = "ShowFacebookActivity";
    public static String CDN_ERROR = "cdn_error";
    public static String SHOW_LOGIN_VIEW = "show_login_view";
    public static String SHOW_LOGIN_ACTIVITY = "show_login_activity";
    public static String SHOW_LOGIN_VIEW_WITHOUT_CHANGE = "show_login_view_without_change";
    public static String CHANGE_ACCOUNT_VIEW =  "change_account_view";
    public static String CHANGE_ACCOUNT_ACTIVITY = "change_account_activity";
    public static String GET_REAL_COMPONENT = "get_real_component";
    public static String SHOW_PAY_VIEW = "show_pay_view";
    public static String SHOW_PAY_VIEW_WITH_SKU_ID = "show_pay_view_with_skuid";
    public static String SHOW_ACCOUNT_MANAGE_VIEW = "show_account_manage_view";
    public static String AD_VIDEO = "AD video";
    public static String COMMAND_LOG_OUT_CURRENT_ACCOUNT = "command_log_out_current_account";
    public static String COMMAND_UNIVERSAL_CALL = "command_universal_call";
    public static String SHOW_QUIT_VIEW = "show_quit_view";
    public static String COMMAND_SHOW_SOCIAL_ACTIVITY = "COMMAND_showSocialActivity";
    public static String COMMAND_ON_ITEM_USE = "COMMAND_onItemUse";
    public static String COMMAND_ON_ITEM_PURCHASE = "COMMAND_onItemPurchase";
    public static String COMMAND_ON_VIRTUAL_CURRENCY_REWARD = "COMMAND_onVirtualCurrencyReward";
    public static String COMMAND_GET_DEVICE_FREE_STORAGE = "command_getDeviceFreeStorage";
    public static String COMMAND_GET_DEVICE_STORAGE = "command_getDeviceStorage";
    public static String COMMAND_ON_MISSION = "COMMAND_onMission";
    public static String COMMAND_ON_ROLE_LEVEL_UP = "COMMAND_onRoleLevelUp";
    public static String COMMAND_ON_CUSTOM_EVENT = "COMMAND_onCustomEvent";
    public static String COMMAND_INIT_APPSFLYER = "command_init_appsflyer";
    public static String COMMAND_SDK_INIT_WITH_MULTI_PARAMS = "command_sdk_init_with_muti_params";
    public static String COMMAND_FB_LOG_EVENT = "command_fb_logevent";
    public static String COMMAND_UPLOAD_RECORD = "command_upload_record";
    public static String COMMAND_INVITE_FB_FRIENDS = "command_invite_fb_friends";
    public static String COMMAND_GET_FB_ALL_FRIENDS = "command_get_fb_all_friends";
    public static String COMMAND_CHECK_CM = "command_check_cm";
    public static String COMMAND_SYS_NOTICE = "command_sys_notice";
    public static String GET_PIS = "GET_PIS";
    public static String COMMAND_CHECK_ON_NETWORK = "command_check_on_network";
    public static String COMMAND_START_FIX = "command_start_fix";
    public static String COMMAND_SHOULD_SHOW_FIX_VIEW = "command_should_show_fix_view";
    public static String COMMAND_EVENT_UNLOCKED_ACHIEVEMENT = "command_event_unlockedachievement";
    public static String COMMAND_EVENT_ACHIEVED_LEVEL = "command_event_achievedlevel";
    public static String COMMAND_EVENT_VIEWED_GOODS = "command_event_viewedgoods";
    public static String COMMAND_FB_INVITE_V2 = "command_fb_invite_v2";
    public static String COMMAND_EVENT_COMPLETED_TUTORIAL = "command_event_completedtutorial";
    public static String COMMAND_UNZIP_ASSETS_OBB_FILES = "command_unzip_assets_obb_files";
    public static String COMMAND_UNZIP_ASSETS_OBB_FILES_TWO = "command_unzip_assets_obb_files_two";
    public static String COMMAND_SET_BIG_OBB_FILE_NAME = "command_set_big_obbfilename";
    public static String UNZIP_EXT_FILE_TO_SPECIFIC_FOLDER = "UnzipExtFile2SpecificFolder";
    public static String COMMAND_OPEN_FORUM = "command_open_forum";
    public static String COMMAND_CHECK_FB_ACCESSABLE = "command_check_fb_acceesable";
    public static String COMMAND_SHOW_CUSTOMER_SERVICE_VIEW = "command_show_customer_service_view";
    public static String COMMAND_CHECK_BIND_FB = "command_check_bind_fb";
    public static String COMMAND_LOCAL_PUSH = "command_local_push";
    public static String OPEN_FB_FANS = "open_fb_fans";
    public static String APPSFLYER_TRACK_EVENT = "appsfly_track_event";
    public static String COMMAND_REFRESH_FB_TOKEN = "command_refresh_fb_token";
    public static String COMMAND_BIND_FB_ACCOUNT = "command_bind_fb_account";
    public static String COMMAND_UNZIP_V_OBB = "COMMAND_UNZIP_V_OBB";
    public static String COMMAND_GET_FILES_IN_VOBB = "COMMAND_GET_FILES_IN_VOBB";
    public static String COMMAND_UNZIP_V_OBB_NEW = "COMMAND_UNZIP_V_OBB_NEW";
    public static String COMMAND_BIND_FB = "command_bind_fb";
    public static String CLEAN_LOGIN_STATE_VIEW = "clean_login_state_view";
    public static String GET_PUID = "GET_PUID";
    public static String COMMAND_SHOW_LOGIN_IN_LZ = "COMMAND_SHOW_LOGIN_IN_LZ";
    public static String ON_ROLE_LOADED = "on_roleloaded";
    public static String START_DOWNLOAD_ZIP = "start_download_zip";
    public static String COMMAND_GET_ACCOUNT_AVATAR = "COMMAND_GetAccountAvatar";
    public static String SPECIAL_INIT = "special_init";

    public static String COMMAND_GET_ONLINE_PARAMS = "COMMAND_GET_ONLINE_PARAMS";

    // CommandManager is reached only through reflection; class, instance and methods are cached
    public static Class commandManagerClass;
    /**
     * Result of the static getInstance call, shared by all entry points; it stays null until
     * initCommandManager gets that far without an exception.
     */
    public static Object commandManager;
    /**
     * Each of these three cached methods is filled on the first call of its entry point and reused
     * afterwards; lookup is by name only, through ReflactUtil.
     */
    public static Method initMethod;
    public static Method returnValueMethod;
    public static Method invokeMethod;

    /**
     * Must run with a non-null context the first time, because the class is loaded through
     * context.getClassLoader(). A failed load, lookup or init call is logged and the method
     * returns normally.
     */
    public static void initManager(Context context) {
        try {
            initCommandManager(context);
            if (initMethod == null)
                initMethod = ReflactUtil.getMethod(commandManagerClass, "init");
            // The context is the only argument, so the manager's init must take a single
            // Context-compatible parameter.
            initMethod.invoke(commandManager, context);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Returns whatever the manager's returnValue yields, or null when loading, lookup or the call
     * fails, so a null result does not tell "no value" apart from failure.
     */
    public static Object invokeReturnValue(Context context, String command, String type, Object... objs) {
        try {
            initCommandManager(context);
            if (returnValueMethod == null)
                returnValueMethod = ReflactUtil.getMethod(commandManagerClass, "returnValue");
            // Method.invoke receives three arguments here, so objs arrives as one array in the
            // third parameter, not spread out: invokeReturnValue(ctx, "GET_PUID", "t", a, b)
            // delivers ("GET_PUID", "t", [a, b]).
            return returnValueMethod.invoke(commandManager, command, type, objs);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return null;
    }

    /**
     * The context is read from invokeParam inside the try, so a null invokeParam or null context
     * only produces a logged exception and no dispatch.
     */
    public static void invokeCommand(String command, InvokeParam invokeParam) {
        try {
            initCommandManager(invokeParam.getContext());
            if (invokeMethod == null)
                invokeMethod = ReflactUtil.getMethod(commandManagerClass, "invoke");
            invokeMethod.invoke(commandManager, command, invokeParam);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Declares its checked exceptions instead of catching them; every caller in this class wraps
     * it in its own catch-all. The two null checks are independent: if the class loads but
     * getInstance throws, the class stays cached and only the instance lookup is retried next
     * time.
     */
    public static void initCommandManager(Context context) throws ClassNotFoundException, IllegalAccessException, InvocationTargetException {
        // load the class through the context's class loader and fetch its singleton
        if (commandManagerClass == null) {
            // On ClassNotFoundException the field stays null, so each later call tries the load
            // again.
            commandManagerClass = context.getClassLoader().loadClass("com.lanvevex.paysdk.command.CommandManager");
        }
        if (commandManager == null) {
            // Invoked with a null receiver, which only works if getInstance is static.
            commandManager = ReflactUtil.getMethod(commandManagerClass, "getInstance").invoke(null);
        }
    }
}
