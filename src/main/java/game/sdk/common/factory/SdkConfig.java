/*
 * Holds the SDK's settings in one process-wide instance and derives server addresses from them.
 * getMode picks test (mode 2) or production, and the host and URL getters branch on that;
 * getBaseUrl further picks the SDK-specific URL when isSdkAllowed holds. Fields are public and set
 * directly on the shared instance.
 */
package game.sdk.common.factory;

import android.os.Build;

import java.util.Locale;

import org.json.JSONObject;

public class SdkConfig {
    public int sdkLimit;
    public String region;
    public int defaultMode;
    public String testUrl;
    public String testUrlSdk;
    public String prodUrl;
    public String prodUrlSdk;
    public String logTag;
    /**
     * Static, so a nonzero value overrides defaultMode for every instance; 0 means no override.
     */
    public static int overrideMode = 0;
    public int port;
    public int altPort;
    public String host;
    public String testHostUrl;
    public int extraFlag;
    public int ceilingRack;
    public String secretKey;
    public String sign;
    public String callbackUrl;
    public JSONObject remoteConfig;
    public JSONObject sdkParams;
    public JSONObject appConfig;
    public String versionName;
    public int nativeRender;
    public int checkTime;
    public int configId;
    public int variant;
    public String update;
    public String forceBuild;
    public String noForceBuild;
    public String forceUrl;
    public String productPrefix;
    public String gameIcon;
    public String gameId;
    public String thirdChannel;
    public String logoutUrl;
    public String payUrl;
    public JSONObject productIdMap;
    public JSONObject clientParams;
    public JSONObject logoutParams;
    public JSONObject loginParams;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVariant() {
        return variant;
    }

    public String getUpdateUrl() {
        return update;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    /**
     * True only when sdkLimit is positive and not below the device API level. Example: sdkLimit 28
     * on API 26 gives true, on API 30 false; sdkLimit 0 gives false on any device.
     */
    public boolean isSdkAllowed() {
        int sdkVer = Build.VERSION.SDK_INT;
        return (this.sdkLimit > 0) && (this.sdkLimit >= sdkVer);
    }

    public int getMode() {
        if (SdkConfig.overrideMode != 0) {
            return SdkConfig.overrideMode;
        } else {
            return defaultMode;
        }
    }

    /**
     * In mode 2 it returns null; otherwise it returns host, with :port appended when port is
     * positive, or null when host is unset.
     */
    public String getHostWithPort() {
        int mode = this.getMode();
        if (mode == 2) {
            return null;
        } else {
            if (this.host == null) {
                return null;
            }
            if (this.port > 0) {
                return String.format(Locale.ENGLISH, "%s:%d", this.host, this.port);
            }
            return host;
        }
    }
    /**
     * Works like getHostWithPort but with altPort, and mode 2 yields testHostUrl. Example: host h
     * with altPort 8080 gives h:8080; Locale.ENGLISH keeps the digits ASCII.
     */
    public String getHostWithAltPort() {
        int mode = this.getMode();
        if (mode == 2) {
            return this.testHostUrl;
        } else {
            if (this.host == null) {
                return null;
            }
            if (this.altPort > 0) {
                return String.format(Locale.ENGLISH, "%s:%d", this.host, this.altPort);
            }
            return host;
        }
    }

    public String getBaseUrl() {
        int mode = this.getMode();
        if (mode == 2) {
            if (this.isSdkAllowed()) {
                return this.testUrlSdk;
            }
            return this.testUrl;
        } else {
            if (this.isSdkAllowed()) {
                return this.prodUrlSdk;
            }
            return this.prodUrl;
        }
    }

    private SdkConfig() {
    }

    /**
     * Holder idiom: the instance is created when Holder is first used, and class initialization
     * makes that happen once.
     */
    public static class Holder {
        public final static SdkConfig instance = new SdkConfig();
    }
}
