/*
 * An empty interface extending IPublic, declaring no methods.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface FBTokenRefreshCallbackListener extends IPublic {
}
