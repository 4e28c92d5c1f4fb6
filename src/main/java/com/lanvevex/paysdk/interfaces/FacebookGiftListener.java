/*
 * An IPublic subtype with no methods declared.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface FacebookGiftListener extends IPublic {
}
