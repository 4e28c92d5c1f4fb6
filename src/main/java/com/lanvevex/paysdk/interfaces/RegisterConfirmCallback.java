/*
 * Success carries a Bitmap named password and a message; failure only a message.
 */
package com.lanvevex.paysdk.interfaces;

import android.graphics.Bitmap;

import com.lanvevex.common.IPublic;

public interface RegisterConfirmCallback extends IPublic {
    void onSucceed(Bitmap password, String msg);

    void onFailed(String msg);
}
