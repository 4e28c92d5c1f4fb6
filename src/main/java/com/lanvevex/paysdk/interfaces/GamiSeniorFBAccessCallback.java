/*
 * Reports whether Facebook access is available, passing the access token when it is enabled.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface GamiSeniorFBAccessCallback extends IPublic {
    void onEnable(String fbAccessToken);

    void onDisable();
}
