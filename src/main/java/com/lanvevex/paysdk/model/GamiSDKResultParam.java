/*
 * An immutable pairing of a key with a fallback value; both are fixed at construction and may be
 * null, since the constructor checks neither.
 */
package com.lanvevex.paysdk.model;

import com.lanvevex.common.IPublic;

/**
 * A result key with the value GamiSDKResult.get gives when the key is missing.
 */
public class GamiSDKResultParam implements IPublic {
    private final String key;
    private final Object defaultValue;

    public GamiSDKResultParam(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
