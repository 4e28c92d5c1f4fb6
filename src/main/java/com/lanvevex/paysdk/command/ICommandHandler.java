/*
 * An IPublic subtype that adds no methods of its own.
 */
package com.lanvevex.paysdk.command;

import com.lanvevex.common.IPublic;

public interface ICommandHandler extends IPublic {
}
