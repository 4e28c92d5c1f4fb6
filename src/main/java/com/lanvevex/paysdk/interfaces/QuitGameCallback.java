/*
 * A single no-argument callback, OnQuit, in an IPublic interface.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public interface QuitGameCallback extends IPublic {
    void OnQuit();
}
