/*
 * One callback delivering a result code and message through onRoleLoadedFinished.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface RoleLoadedCallbackListener extends IPublic {
    void onRoleLoadedFinished(int resultCode, String msg);
}
