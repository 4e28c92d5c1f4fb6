/*
 * Forwards each lifecycle callback and activity result to LifecycleDispatcher, initializes
 * GamiPlaySDKManager before building GameLauncher, and relaunches LaunchActivity to restart.
 * onRestart starts a VersionChecker thread with the launcher every time the activity comes back
 * from being stopped.
 */
package com.shengjing.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvevex.paysdk.GamiPlaySDKManager;
import com.lanvevex.paysdk.loader.LifecycleDispatcher;

import game.game.launcher.GameLauncher;
import game.sdk.common.factory.gami.PpSdkBridge;
import launcher.core.logic.VersionChecker;

/**
 * Hosts the game. It starts the pay SDK, forwards the lifecycle to it, and goes back through
 * LaunchActivity whenever the game must be restarted.
 */
public class MainActivity extends Activity {
    public GameLauncher gameLauncher;
    public boolean loginChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GamiPlaySDKManager.appInit(this);
        gameLauncher = new GameLauncher(this, savedInstanceState);
    }

    /**
     * A language change, a refresh or a newer remote version all restart through the launcher.
     */
    public void restartGame() {
        // finish() removes this activity after the launch intent is sent, so Back does not return
        // to the old instance.
        Intent intent = new Intent(this, LaunchActivity.class);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        startActivity(intent);
        finish();
    }

    public void setLoginChecked(boolean checked) {
        loginChecked = checked;
    }

    public void onLoginChecked() {
        setLoginChecked(true);
        // The flag is set before showGame runs, so anything reached from showGame already sees
        // loginChecked as true.
        gameLauncher.showGame();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleDispatcher.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new thread is started on every restart, so checks can overlap if the activity restarts
        // quickly.
        new Thread(new VersionChecker(gameLauncher)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleDispatcher.onResume(this);
    }

    @Override
    protected void onPause() {
        // In onPause, onStop and onDestroy the dispatcher runs first and the superclass last, the
        // reverse of onStart and onResume.
        LifecycleDispatcher.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        LifecycleDispatcher.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LifecycleDispatcher.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LifecycleDispatcher.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * super.onBackPressed is never called, so Back does not finish the activity by itself.
     */
    @Override
    public void onBackPressed() {
        // The SDK answers whether it handled the key; otherwise the channel asks to quit.
        if (!LifecycleDispatcher.onBackPressed(this)) {
            ((PpSdkBridge) gameLauncher.sdk.bridge).onExit();
        }
    }
}
