/*
 * Sets the launch layout's background to a fixed drawable resource; it changes a view, so it must
 * run on the UI thread.
 */
package launcher.core.logic;

import com.wuh.xiaj.aqaer.catap.R;

import launcher.core.launch.LaunchLogic;

public class SetBackgroundRunnable implements Runnable{
    public final LaunchLogic screen;
    public SetBackgroundRunnable(LaunchLogic screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.launchLayout.setBackground(screen.activity.getResources().getDrawable(R.drawable.bg_xx));
    }
}
