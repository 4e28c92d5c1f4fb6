/*
 * One callback carrying a result code, an openId and a session string.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface LoginCallbackListener extends IPublic {
    void onLoginCallback(int resultCode, String openId, String session);
}
