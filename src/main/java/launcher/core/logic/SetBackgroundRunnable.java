package launcher.core.logic;

import com.wuh.xiaj.aqaer.catap.R;

public class SetBackgroundRunnable implements Runnable{
    public final SplashScreen screen;
    public SetBackgroundRunnable(SplashScreen screen) {
        this.screen = screen;
    }

    /**
     * Sets a view background, so it is meant to be posted to the UI thread.
     */
    @Override
    public void run() {
        screen.backgroundView.setBackground(screen.context.getResources().getDrawable(R.drawable.bg_xx));
    }
}
