/*
 * Loads debug settings that are encoded in the names of entries in the installed APK and stores
 * them in a private SharedPreferences file called preferencesName. readConfig empties that file
 * and scans every entry of the archive. Each entry whose name starts with META-INF/gamiplay_ goes
 * to parseConfig, which stores one key/value pair taken from the name. getDebugConfig reads a
 * value back, so it only sees values once readConfig has run.
 */
package com.lanvevex.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvevex.common.util.LogUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GamiDebugConfig {

    public static String preferencesName = "GamiplayDebugConfig";

    public static void readConfig(Context mContext) {
        ZipFile zipfile = null;
        try {
            String apkFile = mContext.getApplicationInfo().sourceDir;
            SharedPreferences sp = mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            // The old settings are cleared first so that entries no longer in the APK do not
            // linger from an earlier run.
            edit.clear();
            edit.apply();
            zipfile = new ZipFile(apkFile);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String entryName = zipEntry.getName();
                if (entryName.startsWith("META-INF/gamiplay_")) {
                    LogUtil.d(entryName);
                    parseConfig(mContext, entryName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void parseConfig(Context mContext, String entryName) {
        SharedPreferences sp = mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        String config = entryName;
        // "META-INF/" holds no underscore, so the first underscore is the one after "gamiplay".
        int startIndex = config.indexOf("_");
        int lastIndex = config.lastIndexOf("_");
        // For "META-INF/gamiplay_env_test" the key is "env" and the value is "test"; for
        // "META-INF/gamiplay_a_b_c" the key is "a_b" and the value is "c".
        String key = entryName.substring(startIndex + 1, lastIndex);
        String value = entryName.substring(lastIndex + 1);
        edit.putString(key, value);
        edit.apply();
    }


    public static String getDebugConfig(Context mContext, String key, String defaultV) {
        SharedPreferences sp = mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultV);
    }
}
