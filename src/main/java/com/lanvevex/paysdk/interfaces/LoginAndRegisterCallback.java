/*
 * Three IPublic callbacks, each given the login account: onStart, onSucceed with session data,
 * onFailed with a code.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface LoginAndRegisterCallback extends IPublic {
    void onSucceed(String loginAccount, String nickName, String uid, String sessionToken, int accountType);

    void onStart(String loginAccount);

    void onFailed(String loginAccount, String msg, int loginFailCode);
}
