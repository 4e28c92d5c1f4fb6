/*
 * Exposes the SDK's public entry points as static methods that do no work of their own. Each
 * method packs its arguments into an InvokeParam, usually with the caller's context, and hands it
 * to CommandBridge under a named command constant, so the actual behavior sits behind the bridge.
 * Query methods send the command and then call CommandBridge.invokeReturnValue, casting the
 * returned Object to their declared type. appInit is the one method that prepares the pipeline: it
 * reads the debug config, loads the plugin, initializes the bridge and then sends APP_INIT. The
 * only mutable state kept here is the static screen orientation value.
 */
package com.lanvevex.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.lanvevex.common.GamiDebugConfig;
import com.lanvevex.common.IPublic;
import com.lanvevex.common.util.LogUtil;
import com.lanvevex.paysdk.loader.ApkLoader;
import com.lanvevex.paysdk.loader.LifecycleDispatcher;
import com.lanvevex.paysdk.command.InvokeParam;
import com.lanvevex.paysdk.config.GamiInitParams;
import com.lanvevex.paysdk.config.GamiInitSimpleParams;
import com.lanvevex.paysdk.interfaces.BindAccountCallbackListener;
import com.lanvevex.paysdk.interfaces.BindFaceBookCallbackListener;
import com.lanvevex.paysdk.interfaces.CMCallbackListener;
import com.lanvevex.paysdk.interfaces.CheckFBAccessableCallbackListener;
import com.lanvevex.paysdk.interfaces.CheckFbBindInfoCallbackListener;
import com.lanvevex.paysdk.interfaces.CheckOnNetListener;
import com.lanvevex.paysdk.interfaces.EventWebViewListener;
import com.lanvevex.paysdk.interfaces.FBInviteCallbackListener;
import com.lanvevex.paysdk.interfaces.FBTokenRefreshCallbackListener;
import com.lanvevex.paysdk.interfaces.FaceBookLikeCallbaskListener;
import com.lanvevex.paysdk.interfaces.FaceBookShareCallbaskListener;
import com.lanvevex.paysdk.interfaces.FacebookGiftListener;
import com.lanvevex.paysdk.interfaces.FetchFBFriendsCallbackListener;
import com.lanvevex.paysdk.interfaces.GameWebViewClient;
import com.lanvevex.paysdk.interfaces.GamiInterstitialVideoCallback;
import com.lanvevex.paysdk.interfaces.GamiRewardVideoCallback;
import com.lanvevex.paysdk.interfaces.GetDeviceStorageListener;
import com.lanvevex.paysdk.interfaces.GetFBIconListener;
import com.lanvevex.paysdk.interfaces.InitCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginWithActivityCallbackListener;
import com.lanvevex.paysdk.interfaces.ObbAsync;
import com.lanvevex.paysdk.interfaces.ObbFilesUnzipListener;
import com.lanvevex.paysdk.interfaces.OnlineParamsCallbackListener;
import com.lanvevex.paysdk.interfaces.OrderCallbackListener;
import com.lanvevex.paysdk.interfaces.QuitGameCallback;
import com.lanvevex.paysdk.interfaces.UniversalCallback;
import com.lanvevex.paysdk.model.GamiPayInfo;
import com.lanvevex.paysdk.model.LocalPushInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GamiPlaySDKManager extends LifecycleDispatcher implements IPublic {
    public static final int onMissionBegin = 4;
    public static final int onMissionCompleted = 5;
    public static final int onMissionFailed = 6;

    /**
     * Public and mutable, so any code can assign it directly as well as through setScreenPortrait.
     * It starts as sensor-driven landscape, which lets the screen follow either landscape
     * direction as the device turns.
     */
    public static int ActivityOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

    /**
     * Sets up the pipeline the other methods use. The debug config is read, the plugin is loaded
     * through ApkLoader and CommandBridge.initManager runs, all before APP_INIT is sent. It is the
     * only method in this class that calls initManager.
     */
    public static void appInit(Context context) {
        // One try covers all four steps, so if an earlier step throws, the later ones are skipped.
        // The exception is logged and not rethrown, which leaves the caller with no failure
        // signal.
        try {
            LogUtil.e("appInit @ " + new Date().toString());
            GamiDebugConfig.readConfig(context);
            ApkLoader.loadPlugin(context);
            CommandBridge.initManager(context);
            // Only the InvokeParam context is set here; no positional parameters are added.
            CommandBridge.invokeCommand(CommandBridge.APP_INIT,InvokeParam.Create().setContext(context));
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }


    /**
     * 初始化游戏SDK
     *
     * @param activity
     * @param initCallbackListener
     */
    public static void initSDK(Activity activity, InitCallbackListener initCallbackListener) {
        // Passes null init params to the three-argument overload, which then adds onLineMode true.
        // So initSDK(a, l) becomes SDK_INIT with (a, null, l, true). A two-argument call lands
        // here rather than on the varargs overload, because Java tries non-varargs candidates
        // first.
        initSDK(activity, null, initCallbackListener);
    }

    public static void initSDK(Activity activity, GamiInitParams params, InitCallbackListener initCallbackListener) {
        // Defaults onLineMode to true before the four-argument overload sends SDK_INIT.
        initSDK(activity, params, true, initCallbackListener);
    }


    /**
     * The activity, the listener and the whole varargs array travel as three separate parameters.
     * The array always fills the third slot, and it is an empty array when no extra params are
     * given.
     */
    public static void initSDK(Activity activity, InitCallbackListener initCallbackListener, Object... params) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_SDK_INIT_WITH_MULTI_PARAMS, InvokeParam.Create().setContext(activity).setParams(activity, initCallbackListener, params));
    }

    /**
     * Wraps the single params object in a one-element array so it reaches the bridge in the same
     * shape as the varargs overload, under the same command. A call whose third argument is a
     * GamiInitSimpleParams resolves here rather than to the varargs form.
     */
    public static void initSDK(Activity activity, InitCallbackListener initCallbackListener, GamiInitSimpleParams params) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_SDK_INIT_WITH_MULTI_PARAMS, InvokeParam.Create().setContext(activity).setParams(activity, initCallbackListener, new Object[]{params}));
    }

    /**
     * 初始化GAMI SDK
     *
     * @param activity
     * @param params
     * @param onLineMode
     * @param initCallbackListener
     */
    public static void initSDK(Activity activity, GamiInitParams params, boolean onLineMode, InitCallbackListener initCallbackListener) {
        // The parameter order differs from the signature: the listener comes before onLineMode.
        // The activity is also sent twice, once as context and once as the first parameter.
        CommandBridge.invokeCommand(CommandBridge.SDK_INIT, InvokeParam.Create().setContext(activity).setParams(activity, params, initCallbackListener, onLineMode));
    }

    /**
     * 显示登录页面，登录完成后会有回调
     * 支持第三方登录
     *
     * @param context
     * @param loginNoChangeCallbackListener
     */
    public static void showLoginViewWithoutChange(Context context, LoginCallbackListener loginNoChangeCallbackListener) {
        // Same shape as showLoginView below; the two differ only in the command constant.
        CommandBridge.invokeCommand(CommandBridge.SHOW_LOGIN_VIEW_WITHOUT_CHANGE, InvokeParam.Create().setContext(context).setParams(loginNoChangeCallbackListener));
    }

    /**
     * 显示登陆界面，包括会有切换，最后登录完成回调
     * 支持第三方登录
     *
     * @param context
     * @param loginWithChangeCallbackListener
     */
    public static void showLoginView(Context context, LoginCallbackListener loginWithChangeCallbackListener) {
        CommandBridge.invokeCommand(CommandBridge.SHOW_LOGIN_VIEW, InvokeParam.Create().setContext(context).setParams(loginWithChangeCallbackListener));
    }

    public static void showLoginViewForLZ(Context context, LoginCallbackListener loginWithChangeCallbackListener) {
        // Also identical in shape to showLoginView, with the same LoginCallbackListener type, but
        // sent under COMMAND_SHOW_LOGIN_IN_LZ.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_SHOW_LOGIN_IN_LZ, InvokeParam.Create().setContext(context).setParams(loginWithChangeCallbackListener));
    }

    public static void universalCall(Context context, String methodName, UniversalCallback callback) {
        // methodName is not checked here. It goes to the bridge as the first parameter, with the
        // callback second.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_UNIVERSAL_CALL, InvokeParam.Create().setContext(context).setParams(methodName, callback));
    }

    public static void showLoginActivity(Context context, LoginWithActivityCallbackListener callback) {
        // showLoginActivity and showChangeAccountActivity send identical parameters and differ
        // only by command.
        CommandBridge.invokeCommand(CommandBridge.SHOW_LOGIN_ACTIVITY, InvokeParam.Create().setContext(context).setParams(callback));
    }

    public static void showChangeAccountActivity(Context context, LoginWithActivityCallbackListener callback) {
        CommandBridge.invokeCommand(CommandBridge.CHANGE_ACCOUNT_ACTIVITY, InvokeParam.Create().setContext(context).setParams(callback));
    }

    public static void showChangeAccountView(Context context, LoginCallbackListener callback) {
        // Takes a LoginCallbackListener, whereas the activity-based account change takes a
        // LoginWithActivityCallbackListener.
        CommandBridge.invokeCommand(CommandBridge.CHANGE_ACCOUNT_VIEW, InvokeParam.Create().setContext(context).setParams(callback));
    }


    public static void showFacbookActivity(Context context, FacebookGiftListener callback) {
        CommandBridge.invokeCommand(CommandBridge.SHOW_FACEBOOK_ACTIVITY, InvokeParam.Create().setContext(context).setParams(callback));
    }

    public static void showSocialActivity(Context context) {
        // Only the context is sent; there is no parameter list.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_SHOW_SOCIAL_ACTIVITY, InvokeParam.Create().setContext(context));
    }

    public static boolean hasRewardedVideo(String scene){
        // Queried with a null context, unlike the interstitial check, which passes its activity.
        // The key string names the value to read under AD_VIDEO.
        Object object =  CommandBridge.invokeReturnValue(null,CommandBridge.AD_VIDEO,"has_reward_video",scene);
        // Casting Object to boolean unboxes through Boolean. A null result returns false and
        // Boolean.TRUE returns true; a result of any other type throws ClassCastException.
        return object!=null && (boolean)object;
    }


    public static void showRewardVideo(String scene) {
        // Sets only a flag and the scene, with no context. The four AD_VIDEO calls in this class
        // share one command and differ by their key or flag (3 here) and by their parameters.
        CommandBridge.invokeCommand(CommandBridge.AD_VIDEO, InvokeParam.Create().setFlag(3).setParams(scene));
    }

    public static void setRewardVideoCallback(GamiRewardVideoCallback callback){
        // Flag 1, with the callback as the only parameter. Nothing is shown by this call itself.
        CommandBridge.invokeCommand(CommandBridge.AD_VIDEO,InvokeParam.Create().setFlag(1).setParams(callback));
    }

    public static boolean hashInterstitialVideo(Activity activity,String scene){
        // The activity is passed twice, as the bridge context and as the first argument before the
        // scene.
        Object object =  CommandBridge.invokeReturnValue(activity,CommandBridge.AD_VIDEO,"has_interstitial_video",activity,scene);
        // Handles a null result as false, the same way hasRewardedVideo does.
        return object!=null && (boolean)object;
    }

    public static void showInterstitialVideo(Activity activity, String scene, GamiInterstitialVideoCallback callback){
        // Flag 5, with activity, scene and callback in that order. No InvokeParam context is set,
        // even though an activity is available.
        CommandBridge.invokeCommand(CommandBridge.AD_VIDEO,InvokeParam.Create().setFlag(5).setParams(activity,scene,callback));

    }


    public static void spcialInit(Activity activity) {
        // The activity is sent both as context and as the only parameter.
        CommandBridge.invokeCommand(CommandBridge.SPECIAL_INIT, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    /**
     * 显示quitgame的弹出
     *
     * @param activity
     */

    public static void showQuitGameView(final Activity activity) {
        // Delegates with a null QuitGameCallback.
        showQuitGameView(activity, null);
    }

    public static void showQuitGameView(final Activity activity, QuitGameCallback callback) {
        // The activity goes in as context and again as the first parameter, ahead of the callback.
        CommandBridge.invokeCommand(CommandBridge.SHOW_QUIT_VIEW, InvokeParam.Create().setContext(activity).setParams(activity, callback));
    }


    /**
     * 打開論壇
     *
     * @param context
     * @param callback
     */
    public static void openForum(Context context, GameWebViewClient callback) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_OPEN_FORUM, InvokeParam.Create().setContext(context).setParams(callback));
    }

    public static void getOnlineParams(Context context, OnlineParamsCallbackListener onlineParamsCallbackListener) {
        // The context is also sent as the first parameter, ahead of the listener.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_GET_ONLINE_PARAMS, InvokeParam.Create().setContext(context).setParams(context, onlineParamsCallbackListener));
    }

    public static void openFBFans(Activity activity) {
        // Only the context is set; there is no parameter list.
        CommandBridge.invokeCommand(CommandBridge.OPEN_FB_FANS, InvokeParam.Create().setContext(activity));
    }


    /**
     * 上傳記錄日志
     *
     * @param context
     */
    public static int uploadRecord(Context context) {
        // setParams takes a variable number of arguments, so the cast makes null the parameter
        // list itself rather than a single null element. The command is sent first, and its result
        // is then read by a separate call under the same constant.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_UPLOAD_RECORD, InvokeParam.Create().setContext(context).setParams((Object[]) null));
        // Casting Object to int unboxes through Integer. A null result throws
        // NullPointerException, and a result that is not an Integer throws ClassCastException.
        return (int) CommandBridge.invokeReturnValue(context, CommandBridge.COMMAND_UPLOAD_RECORD, "", context);
    }


    /**
     * 问题与反馈功能
     *
     * @param context
     */
    public static void showCustomerServiceView(Context context) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_SHOW_CUSTOMER_SERVICE_VIEW, InvokeParam.Create().setContext(context).setParams((Object[]) null));
    }

    public static void cleanLoginState(Context context) {
        CommandBridge.invokeCommand(CommandBridge.CLEAN_LOGIN_STATE_VIEW, InvokeParam.Create().setContext(context));
    }

    /**
     * 刷新FB托克
     *
     * @param context
     * @param fbTokenRefreshCallbackListener
     */
    public static void refreshFbToken(Context context, FBTokenRefreshCallbackListener fbTokenRefreshCallbackListener) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_REFRESH_FB_TOKEN, InvokeParam.Create().setContext(context).setParams(fbTokenRefreshCallbackListener));
    }

    /**
     * @param context
     * @param callbackListener
     */
    public static void fetchFBFriends(Context context, boolean needPuid, FetchFBFriendsCallbackListener callbackListener) {
        // needPuid is sent before the listener.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_GET_FB_ALL_FRIENDS, InvokeParam.Create().setContext(context).setParams(needPuid, callbackListener));
    }


    /**
     * 查询PUID
     *
     * @param context
     * @return
     */
    public static String getPUID(Context context) {
        CommandBridge.invokeCommand(CommandBridge.GET_PUID, InvokeParam.Create().setContext(context).setParams((Object[]) null));
        // The String cast lets a null result pass through unchanged, unlike the int-returning
        // queries in this class, which throw on null.
        return (String) CommandBridge.invokeReturnValue(context, CommandBridge.GET_PUID, "", context);
    }


    public static void BindFaceBook(Context context, BindFaceBookCallbackListener bindListener) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_BIND_FB, InvokeParam.Create().setContext(context).setParams(bindListener));
    }

    public static void checkBindFaceBook(Context context, CheckFbBindInfoCallbackListener bindListener) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_CHECK_BIND_FB, InvokeParam.Create().setContext(context).setParams(bindListener));
    }


    /**
     * 绑定FB账号到当前的游戏账号
     *
     * @param context
     * @param bindListener
     */
    public static void bindFBAccount(Context context, BindAccountCallbackListener bindListener) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_BIND_FB_ACCOUNT, InvokeParam.Create().setContext(context).setParams(bindListener));
    }

    /**
     * 获取FB用户头像
     *
     * @param context
     * @param width                头像宽度
     * @param height               头像高度
     * @param getFBIconListener
     */
    public static void getFBIcon(Context context, int width, int height, GetFBIconListener getFBIconListener) {
        // Width and height go first, then the listener. No range check is made here, so any int is
        // forwarded.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_GET_ACCOUNT_AVATAR, InvokeParam.Create().setContext(context).setParams(width, height, getFBIconListener));
    }

    public static void getFBIcon(Context context, GetFBIconListener getFBIconListener) {
        // Forwards -1 for both width and height; this method chooses no size of its own.
        getFBIcon(context, -1, -1, getFBIconListener);
    }

    /**
     * 获取VOBB内文件
     *
     * @param context
     * @return
     */
    public static HashMap getFilesInVObb(Context context) {
        // The synchronous form uses the same command as getFilesInVObbAsync, but sends a null
        // parameter list instead of an ObbAsync and then reads the return value.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_GET_FILES_IN_VOBB, InvokeParam.Create().setContext(context).setParams((Object[]) null));
        // A raw HashMap cast: null passes through, and any other type that is not a HashMap throws
        // ClassCastException.
        return (HashMap) CommandBridge.invokeReturnValue(context, CommandBridge.COMMAND_GET_FILES_IN_VOBB, "", context);
    }

    /**
     * 获取VOBB 内文件
     *
     * @param context
     * @param obbAsync
     */
    public static void getFilesInVObbAsync(Context context, ObbAsync obbAsync) {
        // No return value is read here; the ObbAsync is the only parameter.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_GET_FILES_IN_VOBB, InvokeParam.Create().setContext(context).setParams(obbAsync));
    }


    public static void fbLogEvent(Context context, String eventName, Bundle bundle) {
        // The Bundle is forwarded as given, after the event name.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_FB_LOG_EVENT, InvokeParam.Create().setContext(context).setParams(eventName, bundle));
    }


    public static void showFaceBookLikeView(Context context, String url, FaceBookLikeCallbaskListener callbackListener) {
        CommandBridge.invokeCommand(CommandBridge.SHOW_FACEBOOK_LIKE_VIEW, InvokeParam.Create().setContext(context).setParams(url, callbackListener));
    }

    public static void showFaceBookShareView(Context context, String title, String content, String pictureUrl, String shareUrl, FaceBookShareCallbaskListener callbackListener) {
        // Parameters keep the signature order, with the listener last.
        CommandBridge.invokeCommand(CommandBridge.SHOW_FACEBOOK_SHARE_VIEW, InvokeParam.Create().setContext(context).setParams(title, content, pictureUrl, shareUrl, callbackListener));
    }


    public static void onItemPurchase(Context context, String productName, double price, String currency, int amount, String billingId) {

        // price and amount are boxed to Double and Integer in the parameter list, and billingId
        // comes last.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_ON_ITEM_PURCHASE, InvokeParam.Create().setContext(context).setParams(productName, price, currency, amount, billingId));
    }

    public static void eventViewedGoods(Context context) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_EVENT_VIEWED_GOODS, InvokeParam.Create().setContext(context).setParams((Object[]) null));
    }


    /**
     * @param context
     * @param itemName 物品名称
     * @param count    数量
     */
    public static void onItemUse(Context context, String itemName, int count) {

        CommandBridge.invokeCommand(CommandBridge.COMMAND_ON_ITEM_USE, InvokeParam.Create().setContext(context).setParams(itemName, count));
    }

    public static void onVirtualCurrencyReward(Context context, double rewardCoins, String rewardReason, String currencyType) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_ON_VIRTUAL_CURRENCY_REWARD, InvokeParam.Create().setContext(context).setParams(rewardCoins, rewardReason, currencyType));
    }

    public static void onRoleLevelUp(Context context, String roleName, int level) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_ON_ROLE_LEVEL_UP, InvokeParam.Create().setContext(context).setParams(roleName, level));
    }

    public static void eventCompletedTutorial(Context context, Boolean isSuccess) {
        // isSuccess is a boxed Boolean, so a null value is forwarded as is.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_EVENT_COMPLETED_TUTORIAL, InvokeParam.Create().setContext(context).setParams(isSuccess));
    }

    public static void eventUnlockedAchievement(Context context, String event) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_EVENT_UNLOCKED_ACHIEVEMENT, InvokeParam.Create().setContext(context).setParams(event));
    }

    /**
     * 达成成就
     *
     * @param context
     * @param event
     */
    public static void eventAchievedLevel(Context context, String event) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_EVENT_ACHIEVED_LEVEL, InvokeParam.Create().setContext(context).setParams(event));
    }

    public static void onCustomEvent(Context context, String event, Map eventValues) {
        // The raw Map is forwarded unchanged after the event name.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_ON_CUSTOM_EVENT, InvokeParam.Create().setContext(context).setParams(event, eventValues));

    }

    public static void onMission(Context context, String task, int taskId, String status) {
        // status is passed as a String; taskId is the only numeric parameter.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_ON_MISSION, InvokeParam.Create().setContext(context).setParams(task, taskId, status));
    }

    public static void AppsflyTrackEvent(Context context, String event, Map map) {

        CommandBridge.invokeCommand(CommandBridge.APPSFLYER_TRACK_EVENT, InvokeParam.Create().setContext(context).setParams(event, map));
    }


    public static void showPayView(Context context, GamiPayInfo gamiPayInfo, OrderCallbackListener orderCallbackListener) {
        // The two showPayView overloads use different commands. This one sends SHOW_PAY_VIEW; the
        // skuId form sends SHOW_PAY_VIEW_WITH_SKU_ID, with skuId between the pay info and the
        // listener.
        CommandBridge.invokeCommand(CommandBridge.SHOW_PAY_VIEW, InvokeParam.Create().setContext(context).setParams(gamiPayInfo, orderCallbackListener));
    }

    public static void showPayView(Context context, GamiPayInfo gamiPayInfo, String skuId, OrderCallbackListener orderCallbackListener) {
        CommandBridge.invokeCommand(CommandBridge.SHOW_PAY_VIEW_WITH_SKU_ID, InvokeParam.Create().setContext(context).setParams(gamiPayInfo, skuId, orderCallbackListener));
    }

    public static void showEventWebView(Context context, String url, EventWebViewListener listener) {
        CommandBridge.invokeCommand(CommandBridge.SHOW_GAME_EVENT_WEBVIEW, InvokeParam.Create().setContext(context).setParams(url, listener));
    }

    /**
     * 从FB上发送邀请
     *
     * @param context
     * @param title
     * @param message
     * @param callbackListener fb互相邀请的callback
     */
    public static void sendFBInviteRequest(Context context, String title, String message, String fbUrl, FBInviteCallbackListener callbackListener) {
        // Sends four parameters: title, message, fbUrl and the listener.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_INVITE_FB_FRIENDS, InvokeParam.Create().setContext(context).setParams(title, message, fbUrl, callbackListener));
    }


    public static void sendFBInviteRequest(Context context, String title, String message, String fbUrl, String facebook_title, FBInviteCallbackListener callbackListener) {
        // Uses the same command as the four-parameter overload, but appends facebook_title after
        // the listener instead of where it sits in the signature. Positions 0 to 3 therefore match
        // the shorter form, and the bridge receives a fifth element.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_INVITE_FB_FRIENDS, InvokeParam.Create().setContext(context).setParams(title, message, fbUrl, callbackListener, facebook_title));
    }

    /**
     * 显示从FB邀请返回奖励的dialog
     *
     * @param context
     */
    public static void showFBInviteView(Context context) {
        CommandBridge.invokeCommand(CommandBridge.SHOW_FB_INVITE_VIEW, InvokeParam.Create().setContext(context));
    }

    /**
     * 获取设备磁盘剩余空间
     *
     * @param context
     * @param deviceStorageListener
     */
    public static void getDeviceFreeStorage(Context context, GetDeviceStorageListener deviceStorageListener) {
        // The free-space and total-storage requests take the same listener type and differ only by
        // command.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_GET_DEVICE_FREE_STORAGE, InvokeParam.Create().setContext(context).setParams(deviceStorageListener));
    }

    /**
     * 获取设备磁盘总容量
     *
     * @param context
     * @param deviceStorageListener
     */
    public static void getDeviceStorage(Context context, GetDeviceStorageListener deviceStorageListener) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_GET_DEVICE_STORAGE, InvokeParam.Create().setContext(context).setParams(deviceStorageListener));
    }


    /**
     * 解压assets内obb文件
     *
     * @param context
     * @param obbSDName          被解压后放到的路径
     * @param obbFileName        obb文件名字
     * @param obbFilesUnzipListener 回调結果
     */
    public static void unzipAssetsVObbFiles(Context context, String obbSDName, String obbFileName, ObbFilesUnzipListener obbFilesUnzipListener) {


        // The listener comes first, ahead of the target path and the file name, which is not the
        // order of the method's own arguments.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_UNZIP_ASSETS_OBB_FILES, InvokeParam.Create().setContext(context).setParams(obbFilesUnzipListener, obbSDName, obbFileName));

    }

    public static void unzipAssetsVObbFiles(Context context, String obbSDName, String obbFileName, long obbTotalUnzipSize, ObbFilesUnzipListener obbFilesUnzipListener) {


        // Uses the separate _TWO command and appends the expected total unzip size as a fourth
        // parameter.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_UNZIP_ASSETS_OBB_FILES_TWO, InvokeParam.Create().setContext(context).setParams(obbFilesUnzipListener, obbSDName, obbFileName, obbTotalUnzipSize));

    }


    /**
     * 解压assets内obb文件
     *
     * @param context
     * @param obbSDName          被解压后放到的路径
     * @param obbFileName        obb文件名字
     * @param obbFilesUnzipListener 回调結果
     */
    public static void unzipAssetsVObbFiles(Context context, String obbSDName, ArrayList<String> obbFileName, String versionTag, ObbFilesUnzipListener obbFilesUnzipListener) {


        // Shares its command with the single-file overload but sends four parameters, with
        // versionTag third and the list of names last. The third slot therefore holds a tag here
        // and a file name in the three-parameter form.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_UNZIP_ASSETS_OBB_FILES, InvokeParam.Create().setContext(context).setParams(obbFilesUnzipListener, obbSDName, versionTag, obbFileName));

    }

    public static void setBigUnzipFileName(String name) {

        // The context is explicitly null, and the name is the only parameter.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_SET_BIG_OBB_FILE_NAME, InvokeParam.Create().setContext(null).setParams(name));
    }

    /**
     * step 1
     * 清除缓存后重新解压缩obb文件
     * 和unzipVObbFiles不同，使用两步的方法
     * unzipVObbFilesNew 只做删除，unzipVObbFiles做解压缩
     *
     * @param context
     * @param folderName
     */
    public static void unzipVObbFilesNew(Context context, String folderName, ObbFilesUnzipListener obbFilesUnzipListener) {

        // folderName is sent before the listener.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_UNZIP_V_OBB_NEW, InvokeParam.Create().setContext(context).setParams(folderName, obbFilesUnzipListener));

    }

    /**
     * 解压缩，在执行unzipVObbFilesNew后，再执行解压缩
     *
     * @param context
     * @param obbFileNames
     * @param folderName
     */
    public static void unzipVObbFiles(Context context, ArrayList<String> obbFileNames, String folderName, ObbFilesUnzipListener obbFilesUnzipListener) {

        // The order is names list, folder, then listener, which differs from unzipVObbFilesNew,
        // where the folder comes first.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_UNZIP_V_OBB, InvokeParam.Create().setContext(context).setParams(obbFileNames, folderName, obbFilesUnzipListener));
    }



    /**
     * 获取离线语言参数
     * @param context
     * @return
     */
    public static int getCIS(Context context){
        // Sends GET_DIS and then reads its result under the same GET_DIS constant.
        CommandBridge.invokeCommand(CommandBridge.GET_DIS, InvokeParam.Create().setContext(context).setParams((Object[])null));
        // A null or non-Integer result throws on the int cast, as in uploadRecord.
        return  (int )CommandBridge.invokeReturnValue(context,CommandBridge.GET_DIS,"",context);
    }


    /**
     * 获取离线参数
     * @param context
     * @return
     */
    public static int getPIS(Context context){
        CommandBridge.invokeCommand(CommandBridge.GET_PIS, InvokeParam.Create().setContext(context).setParams((Object[])null));
        // Follows the same send-then-read pattern under GET_PIS, with the same exceptions on a
        // null or non-Integer result.
        return  (int )CommandBridge.invokeReturnValue(context,CommandBridge.GET_PIS,"",context);
    }



    /**
     * @param activity
     * @param componentClz
     * @return
     */
    public static Class getRealComponent(Context activity,Class componentClz) {
        // Only reads a return value, without the invokeCommand call the other queries make first.
        // The class goes before the context in the arguments, and the Class cast lets null
        // through.
        return (Class)CommandBridge.invokeReturnValue(activity,CommandBridge.GET_REAL_COMPONENT,"",componentClz,activity);

    }




    /**
     * 退出current的帐号，回到登陆界面
     * @param context
     */
    public static void logoutCurrentAccount(Context context){
        CommandBridge.invokeCommand(CommandBridge.COMMAND_LOG_OUT_CURRENT_ACCOUNT,InvokeParam.Create().setContext(context).setParams((Object[]) null));
    }



    public static void  sysNotice(Context context){
        CommandBridge.invokeCommand(CommandBridge.COMMAND_SYS_NOTICE,InvokeParam.Create().setContext(context).setParams((Object[]) null));
    }




    public static void pushLocalNotification(Context context, LocalPushInfo localPushInfo){
        // Starting and stopping a local push share COMMAND_LOCAL_PUSH and differ only in their
        // parameters; here the single parameter is a LocalPushInfo.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_LOCAL_PUSH, InvokeParam.Create().setContext(context).setParams(localPushInfo));
    }

    public static void stopLocalPushNotification(Context context, int nType, String id){
        // Sends two parameters, an int type and an id string, instead of a LocalPushInfo.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_LOCAL_PUSH, InvokeParam.Create().setContext(context).setParams(nType,id));
    }

    public static Boolean shouldShowFixView(Context context) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_SHOULD_SHOW_FIX_VIEW, InvokeParam.Create().setContext(context).setParams((Object[]) null));
        // The Boolean cast keeps a null result as null, so a caller that unboxes it to boolean
        // must handle null.
        return  (Boolean) CommandBridge.invokeReturnValue(context,CommandBridge.COMMAND_SHOULD_SHOW_FIX_VIEW,"",context);
    }
    public static void startFix(Context context){
        CommandBridge.invokeCommand(CommandBridge.COMMAND_START_FIX,InvokeParam.Create().setContext(context).setParams((Object[]) null));
    }

    public static int getScreenOrigentation(){
        // Returns the static field as is. The field changes only through setScreenPortrait or by
        // direct assignment, since it is public.
        return ActivityOrientation;
    }

    public static void setScreenPortrait(boolean portrait){
        // true gives sensor portrait; false gives sensor landscape, which is also the initial
        // value. This method cannot select a fixed or unspecified orientation.
        ActivityOrientation = portrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    public static void userCenter(Context context){
        CommandBridge.invokeCommand(CommandBridge.COMMAND_OPEN_USER_CENTER, InvokeParam.Create().setContext(context).setParams((Object[]) null));
    }


    public static void checkFBAccessable(Context context, CheckFBAccessableCallbackListener bindListener) {
        CommandBridge.invokeCommand(CommandBridge.COMMAND_CHECK_FB_ACCESSABLE, InvokeParam.Create().setContext(context).setParams(bindListener));
    }

    public static void  initAppsflyer(Context context){
        // Only the context is set.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_INIT_APPSFLYER,InvokeParam.Create().setContext(context));
    }


    public static void CDNError(Context context, String executeWay, String executeType, String token, String error) {
        // The four strings are forwarded in signature order.
        CommandBridge.invokeCommand(CommandBridge.CDN_ERROR, InvokeParam.Create().setContext(context).setParams(executeWay, executeType, token, error));
    }




    /**
     * 輪詢擁有的地區可以進行遊戲
     * @param context
     *
     * @param callback
     */

    public static void checkCM(Context context, CMCallbackListener callback) {
        // The builder chain continues on the next line; the callback is the only parameter.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_CHECK_CM, InvokeParam.Create().setContext(context)
                .setParams(callback));
    }


    /**
     * 輪詢是否聯網
     *
     * @param context
     * @param callback
     */

    public static void checkOnNet(Context context, CheckOnNetListener callback) {
        // Same shape as checkCM, sent under COMMAND_CHECK_ON_NETWORK with its own listener type.
        CommandBridge.invokeCommand(CommandBridge.COMMAND_CHECK_ON_NETWORK, InvokeParam.Create().setContext(context)
                .setParams(callback));
    }
}
