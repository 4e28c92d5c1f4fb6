/*
 * The content path is the root path plus a fixed folder name; neither method creates that folder.
 */
package com.lanvevex.paysdk;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its files: the app's files dir, and the gamiplay folder in it that holds the
 * core apk.
 */
public class PathConfig {
    public static String getRootDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getContentDir(Context context) {
        return getRootDir(context) + File.separator + "gamiplay";
    }
}
