/*
 * Forwards host Activity lifecycle calls and game events to CommandBridge. Each call becomes a
 * command id plus an InvokeParam carrying the context and positional parameters. No state is kept
 * here. onBackPressed and isLogin instead use invokeReturnValue with a method name and unbox its
 * result as a boolean.
 */
package com.lanvevex.paysdk.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanvevex.paysdk.CommandBridge;
import com.lanvevex.paysdk.command.InvokeParam;
import com.lanvevex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.lanvevex.paysdk.interfaces.UnzipCallbackListener;
import com.lanvevex.paysdk.model.UnzipInfo;

public class LifecycleDispatcher{

    /**
     * Each lifecycle forwarder passes the activity both as the context and as the only parameter.
     */
    public static void onCreate(Activity activity) {
        CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_CREATE, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    public static void onStart(Activity activity) {
        CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_START, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    public static void onResume(Activity activity) {
        CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_RESUME, InvokeParam.Create().setContext(activity).setParams(activity));

    }

    public static void onPause(Activity activity) {
        CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_PAUSE, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    public static void onStop(Activity activity) {
        CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_STOP, InvokeParam.Create().setContext(activity).setParams(activity));

    }

    public static void onDestroy(Activity activity) {
        CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_DESTROY, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    public static boolean onBackPressed(Activity activity) {
        // The result from invokeReturnValue is cast and unboxed, so it has to be a non-null
        // Boolean.
        return (boolean) CommandBridge.invokeReturnValue(activity, CommandBridge.ACTIVITY_ON_BACK_PRESSED, "backpressed",activity);
    }

    public static void onActivityResult(Activity activity , int requestCode, int resultCode, Intent data){
        // Parameters are positional: activity, requestCode, resultCode, data; the handler for this
        // command must read them in that order.
        CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_ACTIVITY_RESULT, InvokeParam.Create().setContext(activity).setParams(activity, requestCode, resultCode, data));
    }

    /**
     * This overload takes serverId before roleName; it swaps them to fit the longer overload and
     * passes an empty vipLevel.
     */
    public static void onRoleLoaded(Context context, String roleId, String serverId, String roleName, int roleLevel, RoleLoadedCallbackListener roleLoadedCallbackListener) {
        onRoleLoaded(context, roleId, roleName, serverId, roleLevel, "", roleLoadedCallbackListener);
    }

    public static void onRoleLoaded(Context context, String roleId, String roleName, String serverId, int roleLevel, String vipLevel, RoleLoadedCallbackListener roleLoadedCallbackListener) {
        // Sends roleId, roleName, serverId, roleLevel, vipLevel and the listener in this fixed
        // order under ON_ROLE_LOADED.
        CommandBridge.invokeCommand(CommandBridge.ON_ROLE_LOADED, InvokeParam.Create().setContext(context).setParams(roleId,roleName,serverId, roleLevel, vipLevel, roleLoadedCallbackListener));
    }

    public static boolean isLogin(Context context) {
        // Login state is queried through the SHOW_LOGIN_VIEW command id with the method name
        // "isLogin"; the result is unboxed like onBackPressed's.
        return (boolean)CommandBridge.invokeReturnValue(context, CommandBridge.SHOW_LOGIN_VIEW, "isLogin", context);
    }

    /**
     * 开始下载文件
     */
    public static void startDownload(Context activity, UnzipInfo unzipInfo, Handler handler){
        // The handler is passed along as a parameter, not stored in the InvokeParam's command
        // handler field.
        CommandBridge.invokeCommand(CommandBridge.START_DOWNLOAD_ZIP, InvokeParam.Create().setContext(activity).setParams(unzipInfo, handler));
    }

    public static void unzipExtResourceFilesToSpecificFolder(Context activity, String zipFileAbsPath, boolean toExternalStorageDir, Handler handler) {
        // Three overloads share one command id but send different parameter lists: path, flag,
        // handler here; path, two flags, handler next; UnzipInfo, handler last.
        CommandBridge.invokeCommand(CommandBridge.UNZIP_EXT_RESOURCE_FILES_TO_SPECIFIC_FOLDER, InvokeParam.Create().setContext(activity).setParams(zipFileAbsPath, toExternalStorageDir, handler));
    }

    public static void unzipExtResourceFilesToSpecificFolder(Context activity, String zipFileAbsPath, boolean toExternalStorageDir, boolean cleanDir, Handler handler) {
        // The extra cleanDir value sits between toExternalStorageDir and the handler, making this
        // the four-parameter variant.
        CommandBridge.invokeCommand(CommandBridge.UNZIP_EXT_RESOURCE_FILES_TO_SPECIFIC_FOLDER, InvokeParam.Create().setContext(activity).setParams(zipFileAbsPath, toExternalStorageDir ,cleanDir, handler));
    }

    public static void unzipExtResourceFilesToSpecificFolder(Context activity, UnzipInfo unzipInfo, Handler handler) {
        CommandBridge.invokeCommand(CommandBridge.UNZIP_EXT_RESOURCE_FILES_TO_SPECIFIC_FOLDER, InvokeParam.Create().setContext(activity).setParams(unzipInfo, handler));
    }

    public static void unzipExtFile2SpecificFolder(Context activity, UnzipInfo unzipInfo, UnzipCallbackListener unzipCallbackListener){
        // Uses a separate command id from the resource-unzip overloads and reports through a
        // listener instead of a Handler.
        CommandBridge.invokeCommand(CommandBridge.UNZIP_EXT_FILE_TO_SPECIFIC_FOLDER, InvokeParam.Create().setContext(activity).setParams(unzipInfo, unzipCallbackListener));
    }
}
