/*
 * An IPublic callback that receives one GamiSDKResult through onResult.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.paysdk.model.GamiSDKResult;
import com.lanvevex.common.IPublic;

public interface GamiSDKSeniorCallback extends IPublic {
    void onResult(GamiSDKResult result);
}
