// Stand-in for the pay and sign-in SDK core's loader entry, which the app loads by name from its
// plugin apk (sign-in and billing services are not rebuilt here). It keeps what ApkLoader hands it.
package com.lanvevex.paysdk;

import android.content.Context;

public class DynamicAPK {
    public static Context context;
    public static ClassLoader classLoader;
    public static String coreApkPath;

    public static void init(Context appContext, ClassLoader loader, String apkPath) {
        context = appContext;
        classLoader = loader;
        coreApkPath = apkPath;
    }
}
