package launcher.core.logic;

import game.game.launcher.GameLauncher;

public class RemoveViewsRunnable implements Runnable{
    public final GameLauncher game;
    public RemoveViewsRunnable(GameLauncher game) {
        this.game = game;
    }

    /**
     * Changes the view hierarchy, so it must run on the UI thread. Views are removed from the
     * native root layout when one exists, otherwise from the WebView, where addLoadingViews put
     * them.
     */
    @Override
    public void run() {
        if(game.backgroundImage!=null) {
            if (game.egretView != null) {
                game.egretView.getRootFrameLayout().removeView(game.backgroundImage);
            } else {
                game.webView.removeView(game.backgroundImage);
            }
        }
        if(game.loadingBar!=null) {
            if (game.egretView != null) {
                game.egretView.getRootFrameLayout().removeView(game.loadingBar);
            } else {
                game.webView.removeView(game.loadingBar);
            }
        }
    }
}
