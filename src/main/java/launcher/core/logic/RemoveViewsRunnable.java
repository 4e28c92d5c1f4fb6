package launcher.core.logic;

public class RemoveViewsRunnable implements Runnable{
    public final MainLogic ms;
    public RemoveViewsRunnable(MainLogic ms) {
        this.ms = ms;
    }

    /**
     * Changes the view hierarchy, so it must run on the UI thread. Views are removed from the
     * native root layout when one exists, otherwise from rootLayout.
     */
    @Override
    public void run() {
        if(ms.splashImage!=null) {
            if (ms.nativeAndroid != null) {
                ms.nativeAndroid.getRootFrameLayout().removeView(ms.splashImage);
            } else {
                ms.rootLayout.removeView(ms.splashImage);
            }
        }
        if(ms.progressBar!=null) {
            if (ms.nativeAndroid != null) {
                ms.nativeAndroid.getRootFrameLayout().removeView(ms.progressBar);
            } else {
                ms.rootLayout.removeView(ms.progressBar);
            }
        }
    }
}
