/*
 * One callback reporting an order id with a result code and message.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface OrderCallbackListener extends IPublic {
    void onOrderCallback(String orderId, int resultCode, String resultMessage);
}
