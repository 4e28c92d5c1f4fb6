/*
 * Receives the SDK's role-loaded result and ignores both it and the bridge argument passed in.
 */
package game.sdk.common.factory.gami;

import com.lanvevex.paysdk.interfaces.RoleLoadedCallbackListener;

public class RoleLoadedCallback implements RoleLoadedCallbackListener {
    public RoleLoadedCallback(PpSdkBridge ppSdkBridge) {

    }

    @Override
    public void onRoleLoadedFinished(int i, String s) {

    }
}
