/*
 * Handles the retry button of LaunchErrorDialog by starting LaunchActivity with a main-launcher
 * intent from the activity held by the dialog's LaunchLogic.
 */
package launcher.core.launch;

import android.content.DialogInterface;
import android.content.Intent;

import com.shengjing.game.LaunchActivity;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final LaunchErrorDialog dialog;

    public RetryClickListener(LaunchErrorDialog dialog) {
        this.dialog = dialog;
    }

    // Restarts the launch flow
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent(this.dialog.context, LaunchActivity.class);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // The current activity is not finished here; the new LaunchActivity is started on top of
        // it.
        this.dialog.launcher.activity.startActivity(intent);
    }
}
