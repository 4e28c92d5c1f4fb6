/*
 * Callback for an account list request: success gives a LinkedHashMap, which keeps insertion
 * order, and failure gives a message.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

import java.util.LinkedHashMap;

public interface AccountListCallback extends IPublic {
    void onSucceed(LinkedHashMap<String , String> accountMap);
    void onFailed(String msg);
}
