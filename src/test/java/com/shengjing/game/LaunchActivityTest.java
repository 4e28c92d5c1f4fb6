/*
 * Builds LaunchActivity through Robolectric's full setup and checks the launch layout, the hidden
 * progress bar, one string resource and that the bundled config.properties asset loads and names
 * EntryPoint1.
 */
package com.shengjing.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ProgressBar;

import com.wuh.xiaj.aqaer.catap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void startsWithLaunchLayoutStringsAndAssets() throws Exception {
        // setup() runs create, start, resume and visible, so the layout is inflated before the
        // views are looked up.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.launchUI));
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        // 4 is View.INVISIBLE: on a plain start the bar is hidden, not GONE.
        assertEquals(4, bar.getVisibility());
        assertEquals("Try again", activity.getString(R.string.try_again));
        Properties props = new Properties();
        try (InputStream in = activity.getAssets().open("config.properties")) {
            props.load(in);
        }
        assertNotNull(props.getProperty("EntryPoint1"));
    }
}
