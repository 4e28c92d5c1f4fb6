// Stand-in for the app's shrunk copy of a dialog library's AlertDialog, which no registry serves
// under this name: the builder fills AlertParams and create() makes a platform AlertDialog.
package ui.dialog.compat;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class CompatAlertDialog {
    public static class Builder {
        public final AlertController.AlertParams params = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only the title, key listener and positive and negative buttons are applied in this stub,
         * whereas the library's create() applies every AlertParams field, message included.
         */
        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(params.mTitle)
                    .setOnKeyListener(params.mOnKeyListener);
            if (params.mPositiveButtonText != null) {
                builder.setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener);
            }
            if (params.mNegativeButtonText != null) {
                builder.setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener);
            }
            return builder.create();
        }
    }
}
