/*
 * Sets up an isolated run of the whole program. It copies the server's data into a temp directory,
 * resets SdkConfig's instance fields, SdkFactory.sdkInitialized and CommandManager's recorded
 * state, then starts GameServer on the copy. setting and write change the copy while the server
 * runs, so a test can change what is served. launch, play, follow, nextStarted and dialog all rely
 * on waitFor, which idles the main looper while the launcher's threads work. close stops the
 * server, so callers use this class in try-with-resources.
 */
package com.shengjing.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.lanvevex.paysdk.command.CommandManager;

import game.sdk.common.factory.SdkConfig;
import game.sdk.common.factory.SdkFactory;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.gameserver.GameServer;

/**
 * Runs the program as a whole: the game server stand-in on a copy of its data, the launcher, and
 * the activities it starts, with the main looper idled while the launcher's threads work.
 */
final class GameFlow implements AutoCloseable {
    final File data;
    private final GameServer server;

    GameFlow() throws Exception {
        // Each flow gets a fresh temp directory, so edits made by setting and write never touch
        // GameServer.DATA.
        data = Files.createTempDirectory("gameserver").toFile();
        try (Stream<Path> files = Files.walk(GameServer.DATA.toPath())) {
            for (Path from : (Iterable<Path>) files::iterator) {
                // Each walked path is made relative to DATA and then resolved under the copy;
                // Files.walk visits a directory before its contents, so createDirectories always
                // runs before any file in that directory is copied.
                Path to = data.toPath().resolve(GameServer.DATA.toPath().relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to);
                }
            }
        }
        // getFields returns only public fields; every non-static one is set back to 0 or null, so
        // settings loaded in an earlier test cannot leak into this one.
        for (Field field : SdkConfig.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.set(SdkConfig.Holder.instance, field.getType().isPrimitive() ? (Object) 0 : null);
            }
        }
        // Clearing the flag makes the next launch initialize the SDK again.
        SdkFactory.sdkInitialized = false;
        CommandManager.getInstance().received.clear();
        CommandManager.getInstance().uid = null;
        server = new GameServer(data, GameServer.PORT);
        server.start();
    }

    /** Sets a key of the settings the server serves. */
    GameFlow setting(String key, Object value) throws Exception {
        // The whole JSON file is read, one key is replaced, and the file is written back;
        // returning this lets calls chain, as in setting(a).setting(b).
        File file = new File(data, "setting__Android.json");
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Files.write(file.toPath(), settings.put(key, value).toString().getBytes(StandardCharsets.UTF_8));
        return this;
    }

    void write(String path, String text) throws IOException {
        File file = new File(data, path);
        // Parent directories are created first, so nested paths such as update/resource.version
        // work on the first write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    LaunchActivity launch() {
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** Launches, follows into MainActivity and waits for its login check to pass. */
    MainActivity play() {
        MainActivity main = follow(launch());
        // loginChecked turns true once the login check has passed, so the game is open when play
        // returns.
        waitFor(() -> main.loginChecked);
        return main;
    }

    /** Waits for an alert dialog to show and returns it; the next call waits for a newer one. */
    static AlertDialog dialog() {
        AlertDialog[] shown = new AlertDialog[1];
        // The one-element array lets the lambda hand the dialog back, and the dialog only counts
        // once it is showing.
        waitFor(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0].isShowing());
        // Resetting clears the latest-dialog record, so the next call waits for a dialog shown
        // after this one.
        ShadowAlertDialog.reset();
        return shown[0];
    }

    /** Waits for the activity to start another one, and returns the Intent it started. */
    static Intent nextStarted(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a later call waits for a new
        // start.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Follows the launcher into MainActivity. */
    static MainActivity follow(Activity from) {
        return Robolectric.buildActivity(MainActivity.class, nextStarted(from)).setup().get();
    }

    /** Idles the main looper until the condition holds, for 20 s at most. */
    static void waitFor(BooleanSupplier condition) {
        // Each round idles the looper, tests the condition, fails once 20000 ms have passed and
        // otherwise sleeps 20 ms; the condition is always checked before the deadline.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Override
    public void close() {
        server.stop();
    }
}
