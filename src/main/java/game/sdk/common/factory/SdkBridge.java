/*
 * Empty marker type; SdkFactory stores its bridge as this and casts to PpSdkBridge.
 */
package game.sdk.common.factory;

public interface SdkBridge {
}
