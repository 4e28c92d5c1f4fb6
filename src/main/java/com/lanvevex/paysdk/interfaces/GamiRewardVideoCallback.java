/*
 * Receives rewarded video events, each tagged with a vendor id; playback errors also carry a
 * numeric code and a message.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface GamiRewardVideoCallback extends IPublic{
    void onRewardedVideoStarted(String vendorId);
    void onRewardedVideoPlaybackError(String vendorId, int errorCode, String errorMsg);
    void onRewardedVideoCompleted(String vendorId);
    void onRewardedVideoClicked(String vendorId);
    void onRewardedVideoClosed(String vendorId);

}
