/*
 * Callback that receives a map of string parameters.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

import java.util.Map;

public interface OnlineParamsCallbackListener extends IPublic {
    void onlineParamsCallback(Map<String, String> params);
}
