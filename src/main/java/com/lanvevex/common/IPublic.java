package com.lanvevex.common;

/**
 * Marks the types that make up the SDK's public surface.
 */
public interface IPublic {
}
