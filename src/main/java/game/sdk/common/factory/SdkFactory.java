/*
 * Ties the game activity to the login SDK: it owns the bridge, the player's language choice and
 * the device fields sent with login checks. Building it creates a PpSdkBridge, which sets channel
 * and fallbackLanguage on this factory, and initAndLogin then starts SDK setup and login.
 * LoginCheckTask reads buildHeaders and writes loginResult back here.
 */
package game.sdk.common.factory;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import game.sdk.common.factory.gami.ActivityHolder;
import game.sdk.common.factory.gami.PpSdkBridge;

public class SdkFactory {
    public Activity activity;
    public SdkConfig config;
    public SdkBridge bridge;
    public String channel;
    public String loginResult;
    public static String sdkVersion = "";
    /**
     * Static and set by PpSdkBridge.initSdk after setup succeeds, so later factories skip straight
     * to the login view.
     */
    public static boolean sdkInitialized = false;
    public ActivityHolder activityHolder;
    /**
     * Field initializers run before the constructor body, so the bridge's en replaces this value
     * instead of being overwritten by it.
     */
    public String fallbackLanguage = "";

    public SdkFactory(Activity activity, Bundle savedInstanceState) {
        // channel is cleared before the bridge is created; the bridge then sets it to ppgame, so
        // moving these assignments after the bridge would wipe that value.
        this.loginResult = "";
        this.channel = "";
        this.activity = activity;
        this.bridge = new PpSdkBridge(this, activity, savedInstanceState);
        this.activityHolder = new ActivityHolder(activity);
    }

    /**
     * A stored choice wins; otherwise the device locale language is matched by prefix against
     * remoteConfig.supportLang and the first match is returned. Example: device zh with entries zh
     * and en returns zh. A missing supportLang throws, which is logged, and fallbackLanguage is
     * returned.
     */
    public String getLanguage() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this.activity);
        String lang = shared.getString("defaultLanguage", "");
        if (lang == null || lang.equals("")) {
            try {
                JSONObject remoteConfig = SdkConfig.Holder.instance.remoteConfig;
                if (remoteConfig != null) {
                    String curLang = activity.getResources().getConfiguration().locale.getLanguage();
                    JSONArray supportLangs = remoteConfig.getJSONArray("supportLang");
                    if ((supportLangs != null) && (supportLangs.length() > 0)) {
                        for (int i = 0; i < supportLangs.length(); i++) {
                            JSONObject item = supportLangs.getJSONObject(i);
                            String langGroup = item.getString("lang");
                            if (curLang.startsWith(langGroup)) {
                                return langGroup;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("SdkFactory", e.getMessage());
            }
            return this.fallbackLanguage;
        }
        return lang;
    }

    /**
     * brand and model are URL-encoded because LoginCheckTask puts these values straight into a
     * query string. If getPackageInfo throws, nothing has been added yet and an empty map is
     * returned.
     */
    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        try {
            String osVersion = String.valueOf(Build.VERSION.SDK_INT);
            String packageName = this.activity.getApplication().getPackageName();
            String appVersion = "";
            Context context = this.activity.getApplicationContext();
            appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            String brand = Build.BRAND;
            String model = Build.MODEL;
            headerMap.put("osVersion", osVersion);
            headerMap.put("packageName", packageName);
            headerMap.put("appVersion", appVersion);
            headerMap.put("sourceVersion", "20200418");
            headerMap.put("brand", URLEncoder.encode(brand, "UTF-8"));
            headerMap.put("model", URLEncoder.encode(model, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headerMap;
    }

    public void initAndLogin() {
        Log.d("SdkFactory", "sdk factory init and login");
        if (this.bridge != null) {
            ((PpSdkBridge)this.bridge).initSdk();
        }
    }

    public void setLanguage(String lang) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // commit writes synchronously, so a getLanguage call right after sees the new value.
        shared.edit().putString("defaultLanguage", lang).commit();
    }
}
