/*
 * Holds initialization options with defaults: orientation 0, no Facebook app id and UI enabled.
 * Each setter returns this, so calls can be chained.
 */
package com.lanvevex.paysdk.config;

import com.lanvevex.common.IPublic;

public class GamiInitSimpleParams implements IPublic {
    public int screenOrientation = 0;
    public String facebookAppid = null;
    public boolean withUI = true;

    public GamiInitSimpleParams setFacebookAppid(String facebookAppid) {
        this.facebookAppid = facebookAppid;
        return this;
    }

    public GamiInitSimpleParams setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }


    public GamiInitSimpleParams setWithUI(boolean withUI) {
        this.withUI = withUI;
        return this;
    }
}
