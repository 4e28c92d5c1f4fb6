// Stand-in for the app's shrunk copy of a dialog library's AlertController, which no registry
// serves under these names: only the parameters the app sets.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class AlertParams {
        /** The title. */
        public CharSequence merrydrum;
        /** The positive button's text and listener. */
        public CharSequence shoutmajority;
        public DialogInterface.OnClickListener satisfyzealoussynthetic;
        /** The negative button's text and listener. */
        public CharSequence ceilingrack;
        public DialogInterface.OnClickListener boxresponsible;
        public DialogInterface.OnKeyListener mOnKeyListener;
    }
}
