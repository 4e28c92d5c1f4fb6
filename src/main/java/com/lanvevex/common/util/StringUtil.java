/*
 * A static blank check; trim treats every character up to U+0020 as whitespace.
 */
package com.lanvevex.common.util;

public class StringUtil {
    /**
     * True for null, an empty string or whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
