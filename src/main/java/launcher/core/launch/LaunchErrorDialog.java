/*
 * Shows a non-cancelable alert with the given message, offering a retry button handled by
 * RetryClickListener and a quit button that ends the process. It is a Runnable so that
 * LaunchLogic.showError can post it to the UI thread, where dialogs have to be built and shown.
 */
package launcher.core.launch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.wuh.xiaj.aqaer.catap.R;

public class LaunchErrorDialog implements Runnable {
    public final LaunchLogic launcher;
    public final Context context;
    public final String message;

    public LaunchErrorDialog(LaunchLogic launcher, Context context, String message) {
        this.launcher = launcher;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(R.string.alert);
        builder.setMessage(this.message);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.try_again, new RetryClickListener(this));
        builder.setNegativeButton(R.string.quit_game, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Ends the whole process with status 0 rather than only finishing the activity.
                System.exit(0);
            }
        });
        builder.show();
    }
}
