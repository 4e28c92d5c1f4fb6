/*
 * Wraps one Activity reference in a public field; SdkFactory builds one per instance.
 */
package game.sdk.common.factory.gami;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
