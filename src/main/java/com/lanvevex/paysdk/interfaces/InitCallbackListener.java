/*
 * An IPublic callback receiving a result code and message at onSdkInitFinished.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface InitCallbackListener extends IPublic {
    void onSdkInitFinished(int resultCode, String msg);
}
