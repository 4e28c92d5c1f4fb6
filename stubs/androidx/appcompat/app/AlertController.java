// Stand-in for the app's shrunk copy of a dialog library's AlertController, which no registry
// serves under these names: only the parameters the app sets.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class AlertParams {
        /** The title. */
        public CharSequence mTitle;
        /** The positive button's text and listener. */
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        /** The negative button's text and listener. */
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public DialogInterface.OnKeyListener mOnKeyListener;
    }
}
