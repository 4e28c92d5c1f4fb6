package launcher.core.logic;

import game.game.launcher.GameLauncher;

public class RemoveViewsRunnable implements Runnable{
    public final GameLauncher ms;
    public RemoveViewsRunnable(GameLauncher ms) {
        this.ms = ms;
    }

    /**
     * Changes the view hierarchy, so it must run on the UI thread. Views are removed from the
     * native root layout when one exists, otherwise from the WebView, where addLoadingViews put
     * them.
     */
    @Override
    public void run() {
        if(ms.backgroundImage!=null) {
            if (ms.egretView != null) {
                ms.egretView.getRootFrameLayout().removeView(ms.backgroundImage);
            } else {
                ms.webView.removeView(ms.backgroundImage);
            }
        }
        if(ms.loadingBar!=null) {
            if (ms.egretView != null) {
                ms.egretView.getRootFrameLayout().removeView(ms.loadingBar);
            } else {
                ms.webView.removeView(ms.loadingBar);
            }
        }
    }
}
