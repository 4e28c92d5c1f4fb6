/*
 * Prepares and loads a code package at runtime. loadPlugin first promotes a pending replacement
 * apk. It copies the bundled apk, or one at a debug path, into the app's root directory when a
 * newer version, debug mode or a missing file calls for it. It then builds a DexClassLoader over
 * that file and calls the static init method of com.lanvevex.paysdk.DynamicAPK inside it.
 * needsUpdate does the version comparison, and sharedClassLoader is the parent of each loader
 * created.
 */
package com.lanvevex.paysdk.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanvevex.common.GamiDebugConfig;
import com.lanvevex.common.util.LogUtil;
import com.lanvevex.common.util.ReflactUtil;
import com.lanvevex.common.util.StringUtil;
import com.lanvevex.paysdk.PathConfig;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public final class ApkLoader {

    public static boolean useAssetsDebug;
    /**
     * Parent of the DexClassLoader; if it is still null when loadPlugin runs, it is set to the
     * context's class loader, so a caller may assign another one beforehand.
     */
    public static ClassLoader sharedClassLoader;
    public static final boolean xorEncrypted = false;
    /**
     * Debug mode holds when the debug config "reloadFromAssets" is non-blank, or when the asset
     * gamiplay/debug can be opened. The stream is opened and closed only to test that it exists,
     * and an IOException means it is absent.
     */
    public static boolean hasDebugAssets(Context context) {
        if(!StringUtil.isBlank(GamiDebugConfig.getDebugConfig(context, "reloadFromAssets", null))){
            return true;
        }else {
            try {
                context.getAssets().open("gamiplay"+File.separator+"debug").close();
                return true;
            }catch (IOException e){
                return false;
            }
        }
    }

    public static String getCoreApkPath() {
        return "gamiplay" + File.separator + "gamiplay_core.apk";
    }

    /**
     * The source is the debug config "reloadApkPath", URL-decoded as UTF-8 into a file path, when
     * it is non-blank; otherwise it is the bundled asset. The target is
     * rootDir/gamiplay/gamiplay_core.apk, and it is overwritten.
     */
    public static void copyCoreApk(Context context) throws IOException {
        InputStream corePkg;
        String debugUrl = GamiDebugConfig.getDebugConfig(context, "reloadApkPath", null);
        LogUtil.d("Reloaded path "+ debugUrl);
        if(!StringUtil.isBlank(debugUrl)){
            debugUrl = URLDecoder.decode(debugUrl, "utf-8");
            LogUtil.d("Loaded from " + debugUrl);
            corePkg = new FileInputStream(new File(debugUrl));
        }else {
            corePkg = context.getAssets().open(getCoreApkPath());
        }

        File contentCacheDir = new File(PathConfig.getContentDir(context));
        if (!contentCacheDir.exists()) {
            contentCacheDir.mkdirs();
        }

        File destCore = new File(PathConfig.getRootDir(context) + File.separator + getCoreApkPath());
        // createNewFile just returns false if the file exists; the FileOutputStream below
        // truncates it either way.
        destCore.createNewFile();

        FileOutputStream outputStream = new FileOutputStream(destCore);
        try {
            // Copies in 1024-byte chunks and writes only the bytes actually read, so a short final
            // chunk is not padded.
            byte[] buf = new byte[1024];
            if(!xorEncrypted) {
                int read;
                while ((read = corePkg.read(buf)) != -1) {
                    outputStream.write(buf, 0, read);
                }
            }else{
                int read;
                while ((read = corePkg.read(buf)) != -1) {
                    for(int i=0; i < read; i++){
                        byte b = buf[i];
                        buf[i] = (byte)(b ^ 2);
                    }
                    outputStream.write(buf, 0, read);
                }
            }
        } finally {
            // Both streams are closed even when a read or write throws.
            outputStream.close();
            corePkg.close();
        }
    }

    // Compares the installed core apk's versionCode with the one bundled in assets ("gamiplay_sdk_<version>")
    public static boolean needsUpdate(Context context){
        // Starting at -1 means that when no gamiplay_sdk_ asset exists, 0 < -1 is false and no
        // update is reported.
        int latestVersion = -1;
        try {
            String [] coreList = context.getAssets().list("gamiplay");
            for(String fileName : coreList) {
                if (fileName.startsWith("gamiplay_sdk_")) {
                    // The version is the text after the last underscore, e.g. gamiplay_sdk_12
                    // gives 12; a non-numeric suffix throws NumberFormatException out of this
                    // method.
                    latestVersion = Integer.parseInt(fileName.substring(fileName.lastIndexOf("_") + 1));
                    // Only the first matching asset name is used, in the order list returns them.
                    break;
                }
            }
        }catch (IOException e){
            LogUtil.e(e);
        }
        PackageManager packageManager = context.getPackageManager();
        // Reads the versionCode of the copied apk without installing it; if it is absent or
        // unreadable, it counts as 0. For example, installed 10 with bundled 12 gives true, and a
        // missing file with bundled 12 also gives true.
        PackageInfo info = packageManager.getPackageArchiveInfo(PathConfig.getRootDir(context) + File.separator + getCoreApkPath(), PackageManager.GET_CONFIGURATIONS);
        return (info == null ? 0 : info.versionCode) < latestVersion;
    }

    public static void loadPlugin(Context context) throws IOException, ClassNotFoundException, IllegalAccessException, InvocationTargetException {
        File coreAssemblyDir = new File(PathConfig.getRootDir(context));

        String newFilePath = PathConfig.getRootDir(context) + File.separator + "gamiplay"+File.separator+"gamiplay_core_new.apk";
        File newFile = new File(newFilePath);
        // A pending gamiplay_core_new.apk replaces the current apk by delete then rename, before
        // the version check, so that check sees the new file.
        if(newFile.exists()) {
            String oldPath = PathConfig.getRootDir(context) + File.separator + getCoreApkPath();
            File oldFile = new File(oldPath);
            oldFile.delete();
            newFile.renameTo(oldFile);
        }
        // Recopies when the bundled version is newer, in debug mode, or when the root directory is
        // missing; in debug mode this means every load copies the apk again.
        if (needsUpdate(context) || hasDebugAssets(context) || !coreAssemblyDir.exists()) {
            coreAssemblyDir.mkdirs();
            copyCoreApk(context);
        }
        String corePath = PathConfig.getRootDir(context) + File.separator + getCoreApkPath();
        File core = new File(corePath);
        // Covers a root directory that exists but holds no apk while no update was flagged.
        if (!core.exists()) {
            copyCoreApk(context);
        }
        // Output directory for optimized dex in app-private storage.
        String dexOutputDir = context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();
        if (sharedClassLoader == null) {
            sharedClassLoader = context.getClassLoader();
        }
        // Uses no native library path; standard parent delegation means classes the parent can
        // resolve come from the parent first.
        DexClassLoader classLoader = new DexClassLoader(corePath, dexOutputDir, null, sharedClassLoader);
        Class<?> clz = classLoader.loadClass("com.lanvevex.paysdk.DynamicAPK");
        Method initMethod = ReflactUtil.getMethod(clz, "init");
        // A null receiver means init is called as a static method, with the context, the new
        // loader and the apk path.
        initMethod.invoke(null, context, classLoader, corePath);
    }
}
