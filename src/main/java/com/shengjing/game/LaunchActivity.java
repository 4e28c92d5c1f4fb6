/*
 * Creates LaunchLogic in onCreate and runs its loadConfig on a new thread, so onCreate returns
 * without waiting; the field is assigned before the thread starts, so the thread always sees it
 * set.
 */
package com.shengjing.game;

import android.app.Activity;
import android.os.Bundle;

import launcher.core.launch.LaunchLogic;

/**
 * The program's start: shows the launch layout and loads the settings off the UI thread, since
 * LaunchLogic does network I/O and posts its own UI work.
 */
public class LaunchActivity extends Activity {
    public LaunchLogic launchLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchLogic = new LaunchLogic(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                launchLogic.loadConfig();
            }
        }).start();
    }
}
