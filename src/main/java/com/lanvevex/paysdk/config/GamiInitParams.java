/*
 * An IPublic class with no fields or methods of its own.
 */
package com.lanvevex.paysdk.config;

import com.lanvevex.common.IPublic;

public class GamiInitParams implements IPublic {
}
