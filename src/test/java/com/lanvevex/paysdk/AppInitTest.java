/*
 * Tests startup of the SDK. appInit reads debug settings from the names of META-INF entries in the
 * app's own apk, copies the bundled core apk into the content directory, records its path and
 * context in DynamicAPK and CommandManager, and sends APP_INIT. ApkLoader chooses between the
 * installed core, a pending new core and a debug reload. The core file and the singletons' static
 * fields outlive a test, so setUp resets the static fields first.
 */
package com.lanvevex.paysdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvevex.common.GamiDebugConfig;
import com.lanvevex.paysdk.command.CommandManager;
import com.lanvevex.paysdk.loader.ApkLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Issue 3 job 1: appInit, the APK debug config and the core apk loader. */
@RunWith(RobolectricTestRunner.class)
public class AppInitTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File core;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The path the loader installs the core apk to; tests create or inspect this file
        // directly.
        core = new File(PathConfig.getContentDir(app), "gamiplay_core.apk");
        CommandManager.getInstance().received.clear();
        CommandManager.getInstance().context = null;
        DynamicAPK.context = null;
        DynamicAPK.coreApkPath = null;
    }

    @Test
    public void appInitReadsConfigCopiesAndLoadsCoreThenSendsAppInit() throws Exception {
        // The app reports this zip as its own apk, so its entry names become the debug
        // configuration.
        app.getApplicationInfo().sourceDir = apkWith("META-INF/gamiplay_log_level_2");

        GamiPlaySDKManager.appInit(app);

        assertEquals("2", GamiDebugConfig.getDebugConfig(app, "log_level", null));
        // The installed core is a byte-for-byte copy of the bundled asset.
        assertArrayEquals(asset("gamiplay/gamiplay_core.apk"), Files.readAllBytes(core.toPath()));
        assertEquals(core.getAbsolutePath(), DynamicAPK.coreApkPath);
        assertSame(app, DynamicAPK.context);
        assertSame(app, CommandManager.getInstance().context);
        List<Object[]> received = CommandManager.getInstance().received;
        // Exactly one command, APP_INIT, reaches the manager.
        assertEquals(1, received.size());
        assertEquals(CommandBridge.APP_INIT, received.get(0)[0]);
    }

    @Test
    public void debugConfigComesFromMetaInfEntryNamesOnly() throws Exception {
        // key between the first and the last underscore, value after the last one
        GamiDebugConfig.parseConfig(app, "META-INF/gamiplay_log_level_3");
        assertEquals("3", GamiDebugConfig.getDebugConfig(app, "log_level", null));

        app.getApplicationInfo().sourceDir = apkWith("META-INF/MANIFEST.MF",
                "META-INF/gamiplay_reloadApkPath_%2Fsdcard%2Fcore.apk", "assets/gamiplay_other_1");
        GamiDebugConfig.readConfig(app);

        // The value is stored as written, still encoded.
        assertEquals("%2Fsdcard%2Fcore.apk", GamiDebugConfig.getDebugConfig(app, "reloadApkPath", null));
        // readConfig drops keys from earlier calls instead of merging with them.
        assertNull("stale keys are cleared", GamiDebugConfig.getDebugConfig(app, "log_level", null));
        assertNull("only META-INF entries count", GamiDebugConfig.getDebugConfig(app, "other", null));
        assertEquals("dflt", GamiDebugConfig.getDebugConfig(app, "missing", "dflt"));
    }

    @Test
    public void newerBundledMarkerOrDebugReloadAsksForACopy() throws Exception {
        // With nothing installed, needsUpdate asks for a copy, and no debug settings exist yet.
        assertTrue("nothing installed: bundled gamiplay_sdk_1 is newer", ApkLoader.needsUpdate(app));
        assertFalse(ApkLoader.hasDebugAssets(app));

        core.getParentFile().mkdirs();
        // Equal version codes mean no update is needed.
        Files.copy(realApk().toPath(), core.toPath()); // versionCode 1, same as the marker
        assertFalse(ApkLoader.needsUpdate(app));

        byte[] debugCore = "debug core".getBytes("UTF-8");
        File debugApk = tmp.newFile("debug.apk");
        Files.write(debugApk.toPath(), debugCore);
        // The value begins after the last underscore, so underscores are encoded too; a raw one in
        // the path would split the value in the wrong place.
        String encoded = URLEncoder.encode(debugApk.getAbsolutePath(), "UTF-8").replace("_", "%5F");
        GamiDebugConfig.parseConfig(app, "META-INF/gamiplay_reloadApkPath_" + encoded);
        GamiDebugConfig.parseConfig(app, "META-INF/gamiplay_reloadFromAssets_1");
        assertTrue(ApkLoader.hasDebugAssets(app));

        // A configured debug reload overrides the version check and copies that file over the
        // current core.
        ApkLoader.loadPlugin(app);
        assertArrayEquals("the up-to-date core is replaced by the debug apk", debugCore, Files.readAllBytes(core.toPath()));
        assertEquals(core.getAbsolutePath(), DynamicAPK.coreApkPath);
    }

    @Test
    public void pendingNewCoreReplacesTheInstalledOne() throws Exception {
        core.getParentFile().mkdirs();
        Files.write(core.toPath(), "old core".getBytes("UTF-8"));
        File pending = new File(core.getParentFile(), "gamiplay_core_new.apk");
        Files.copy(realApk().toPath(), pending.toPath(), StandardCopyOption.REPLACE_EXISTING);

        ApkLoader.loadPlugin(app);

        // The pending apk has been moved into place: it no longer exists, and the core now holds
        // its bytes.
        assertFalse(pending.exists());
        assertArrayEquals(Files.readAllBytes(realApk().toPath()), Files.readAllBytes(core.toPath()));
        assertEquals(core.getAbsolutePath(), DynamicAPK.coreApkPath);
    }

    private String apkWith(String... entryNames) throws Exception {
        // Entries are left empty, since only their names are read.
        File apk = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : entryNames) {
                out.putNextEntry(new ZipEntry(name));
                out.closeEntry();
            }
        }
        return apk.getAbsolutePath();
    }

    private byte[] asset(String path) throws Exception {
        try (InputStream in = app.getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    /** The app's own aapt-built apk (manifest versionCode 1). */
    private File realApk() throws Exception {
        Properties props = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            props.load(in);
        }
        // Robolectric's test configuration names the built resource apk, whose manifest gives
        // versionCode 1.
        return new File(props.getProperty("android_resource_apk"));
    }
}
