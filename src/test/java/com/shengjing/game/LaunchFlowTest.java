/*
 * Each test opens a fresh GameFlow, changes what it serves with setting and write, launches
 * LaunchActivity and then checks the dialog shown, the Intent started or the files left in the
 * game folder. Launches within one test build on each other. Settings and written files stay for
 * the later launches, which is why forceBuild is set back to 1 and why mode 2 still finds
 * resource.version at 2. gameFiles turns the game URL into its folder through LaunchLogic, so the
 * checks find the unpacked files. The last test drives LaunchLogic's unzip and decrypt directly in
 * a temp folder.
 */
package com.shengjing.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanvevex.paysdk.command.CommandManager;

import game.sdk.common.factory.SdkConfig;
import launcher.core.launch.LaunchLogic;
import launcher.core.logic.ResourceReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The launcher: settings, upgrade prompts, launch errors and the update packs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * Must equal the base URL the settings decode to (the first test checks this), since gameFiles
     * derives the folder from it.
     */
    private static final String GAME = "http://127.0.0.1:18080/game/index.html";

    /** The folder the game URL's files land in under the game folder. */
    private static File gameFiles(LaunchActivity launcher) {
        LaunchLogic logic = launcher.launchLogic;
        // Joined by string concatenation, not File(parent, child), so the path urlToDirPath gives
        // is appended exactly as returned.
        return new File(logic.gameDirPath + logic.urlToDirPath(GAME));
    }

    @Test
    public void settingsAreDecodedAndTheNewerResourcesInstalled() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            LaunchActivity launcher = flow.launch();
            // The Intent the launcher started, read only after the launch has finished its update.
            Intent started = GameFlow.nextStarted(launcher);
            SdkConfig config = SdkConfig.Holder.instance;
            assertEquals(1, config.getMode());
            assertEquals(GAME, config.getBaseUrl());
            assertEquals("http://127.0.0.1:18080/update", config.getUpdateUrl());
            assertEquals("http://127.0.0.1:18080", config.getHostWithPort());
            assertEquals("http://127.0.0.1:18080", config.getHostWithAltPort());
            // supportLang is an array of language entries, and the second one, index 1, is en.
            assertEquals("en", config.remoteConfig.getJSONArray("supportLang").getJSONObject(1).getString("lang"));
            assertEquals("com.wuh.xiaj.aqaer.catap.", config.productPrefix);
            assertEquals("gems_60", config.productIdMap.getString("gem1"));

            File files = gameFiles(launcher);
            // A served resource.version of 2 was written into the URL's folder, the pack's
            // game/resource.json was unpacked, and tmp.zip, the downloaded pack, is gone after
            // unpacking.
            assertEquals("2", ResourceReader.readFile(files + "/resource.version"));
            assertEquals("{\"stage\": 2}", ResourceReader.readFile(files + "/game/resource.json"));
            assertFalse(new File(files, "tmp.zip").exists());
            // After a download the bar is VISIBLE at 100; with equal versions (updateBranches) it
            // stays INVISIBLE.
            assertEquals(View.VISIBLE, launcher.launchLogic.progressBar.getVisibility());
            assertEquals(100, launcher.launchLogic.progressBar.getProgress());
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            // MainActivity is told where the game files sit through preloadPath, and the launcher
            // is finishing once it has started it.
            assertEquals(launcher.launchLogic.gameDirPath, started.getStringExtra("preloadPath"));
            assertTrue(launcher.isFinishing());
        }
    }

    @Test
    public void newerAppBuildAsksToUpgrade() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            // forceBuild 2 gives a prompt with only OK; the negative button is GONE, so no path
            // leads on into the game.
            flow.setting("forceBuild", "2");
            flow.launch();
            AlertDialog forced = GameFlow.dialog();
            assertEquals("A new version is available. Please update the game.", shadowOf(forced).getMessage());
            assertEquals("OK", forced.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

            // forceBuild goes back to 1, because settings persist between launches and 2 would
            // force again; noForceBuild 2 then gives the optional prompt.
            flow.setting("forceBuild", "1").setting("noForceBuild", "2");
            LaunchActivity launcher = flow.launch();
            AlertDialog optional = GameFlow.dialog();
            assertEquals("Cancel", optional.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            // Nothing starts while the optional prompt is open; only Cancel leads on to
            // MainActivity.
            assertNull(shadowOf(launcher).getNextStartedActivity());
            optional.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertEquals(MainActivity.class.getName(), GameFlow.nextStarted(launcher).getComponent().getClassName());
        }
    }

    @Test
    public void launchErrorsOfferTryAgainAndQuit() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            // With testMode 0 the launch ends in the network dialog, offering Try again and Quit
            // game, and no activity starts.
            flow.setting("testMode", 0);
            LaunchActivity offline = flow.launch();
            AlertDialog network = GameFlow.dialog();
            assertEquals("Please check your network connection.", shadowOf(network).getMessage());
            assertEquals("Try again", network.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            assertEquals("Quit game", network.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            assertNull(shadowOf(offline).getNextStartedActivity());

            // A base pack whose download breaks off (the server drops it) shows the same error.
            flow.setting("testMode", 1);
            flow.write("update/base.version", "2");
            // The link's target, gone under the data folder, is never created, so this entry of
            // the base pack can't be read.
            Files.createSymbolicLink(new File(flow.data, "update/base/gone.txt").toPath(),
                    new File(flow.data, "gone").toPath());
            LaunchActivity broken = flow.launch();
            assertEquals("Please check your network connection.", shadowOf(GameFlow.dialog()).getMessage());
            assertNull(shadowOf(broken).getNextStartedActivity());

            // Settings that are not JSON give the generic Unknown error, not the network one.
            flow.write("setting__Android.json", "not json");
            LaunchActivity launcher = flow.launch();
            AlertDialog error = GameFlow.dialog();
            assertEquals("Unknown error.", shadowOf(error).getMessage());
            error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            GameFlow.waitFor(() -> true);
            // Try again starts LaunchActivity anew with an ACTION_MAIN Intent rather than retrying
            // inside the same activity.
            Intent again = shadowOf(launcher).getNextStartedActivity();
            assertEquals(LaunchActivity.class.getName(), again.getComponent().getClassName());
            assertEquals(Intent.ACTION_MAIN, again.getAction());
        }
    }

    @Test
    public void updateBranches() throws Exception {
        try (GameFlow flow = new GameFlow()) {
            // Equal versions: no download, straight to the game.
            flow.write("update/resource.version", "1");
            LaunchActivity same = flow.launch();
            assertEquals(MainActivity.class.getName(), GameFlow.nextStarted(same).getComponent().getClassName());
            assertEquals(View.INVISIBLE, same.launchLogic.progressBar.getVisibility());
            // resource.version is only written by a download, so its absence shows none ran.
            assertFalse(new File(gameFiles(same), "resource.version").exists());

            // A newer base takes the base pack, then the full pack over it.
            flow.write("update/base.version", "2");
            flow.write("update/resource.version", "2");
            // order.txt is in both packs, so its content shows which pack was unpacked last;
            // only-base.txt shows that the base pack's files survive the full pack.
            flow.write("update/base/only-base.txt", "b");
            flow.write("update/base/order.txt", "base");
            flow.write("update/all/order.txt", "all");
            LaunchActivity base = flow.launch();
            GameFlow.nextStarted(base);
            File files = gameFiles(base);
            assertEquals("b", ResourceReader.readFile(files + "/only-base.txt"));
            assertEquals("all", ResourceReader.readFile(files + "/order.txt"));
            assertEquals("2", ResourceReader.readFile(files + "/resource.version"));
            assertEquals(100, base.launchLogic.progressBar.getProgress());

            // Mode 2 goes to the game without updating, and the game opens without the login screen.
            flow.setting("testMode", 2);
            // Version 9 is served, yet the check below still finds 2, showing no update ran in
            // mode 2.
            flow.write("update/resource.version", "9");
            LaunchActivity test = flow.launch();
            MainActivity main = GameFlow.follow(test);
            assertEquals(View.INVISIBLE, test.launchLogic.progressBar.getVisibility());
            // files still points at the folder from the base launch, which is the same because
            // GAME is unchanged.
            assertEquals("2", ResourceReader.readFile(files + "/resource.version"));
            GameFlow.waitFor(() -> main.gameLauncher.egretView.url != null);
            assertNull(main.gameLauncher.loginButton);
            // Every command received is checked, not only the last, so no login view was asked for
            // at any point.
            for (Object[] command : CommandManager.getInstance().received) {
                assertFalse("show_login_view".equals(command[0]));
            }
        }
    }

    @Test
    public void unzipKeepsEntriesInsideTheTarget() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // LaunchLogic on a bare Activity, so unzip and decrypt run outside the launcher's flow.
        LaunchLogic logic = new LaunchLogic(activity);
        File root = Files.createTempDirectory("unzip").toFile();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Joined as is, this entry would land in root itself, one level above either target;
            // the final check looks for it there.
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.write("x".getBytes());
            zip.putNextEntry(new ZipEntry("in/kept.txt"));
            zip.write("y".getBytes());
        }

        File fromBytes = new File(root, "bytes");
        // The target folder does not exist yet; reading kept.txt below shows unzipBytes creates it
        // and still unpacks the entries after the escaping one.
        logic.unzipBytes(bytes.toByteArray(), fromBytes.getPath());
        assertEquals("y", ResourceReader.readFile(fromBytes + "/in/kept.txt"));

        File fromFile = new File(root, "file");
        // Needed so tmp.zip can be written; unzipFile takes only the zip and unpacks beside it,
        // into this folder.
        fromFile.mkdirs();
        File zipFile = new File(fromFile, "tmp.zip");
        try (FileOutputStream out = new FileOutputStream(zipFile)) {
            out.write(bytes.toByteArray());
        }
        logic.unzipFile(zipFile);
        assertEquals("y", ResourceReader.readFile(fromFile + "/in/kept.txt"));
        // unzipFile deletes the zip after unpacking, as the first test found for the downloaded
        // tmp.zip.
        assertFalse(zipFile.exists());
        // One check covers both calls: the escaping entry resolves to root/escaped.txt from either
        // root/bytes or root/file.
        assertFalse(new File(root, "escaped.txt").exists());

        // An asset that can't be read leaves no folder, so the next launch decrypts it again.
        File decrypted = new File(root, "decrypted");
        logic.decryptAssetTo("game/missing", decrypted.getPath(), logic.xorKey);
        assertFalse(decrypted.exists());
    }
}
