/*
 * Parses decimal or hexadecimal digits from a region of a string without making substrings, and
 * returns an IntegerParser holding the value and the index where parsing stopped, or null. Both
 * parsers stop at the first non-digit, so callers continue scanning from getEndPos(). Digits are
 * accumulated in a long, so the range check happens before any narrowing to int.
 */
package com.caverock.androidsvg;

class IntegerParser {
    private long value;
    private int pos;

    /**
     * endIndex is the position just past the last digit consumed.
     */
    IntegerParser(long value, int endIndex) {
        this.value = value;
        this.pos = endIndex;
    }

    int getEndPos() {
        return this.pos;
    }

    /**
     * Narrowing to int wraps hex values above 0x7FFFFFFF, so "FFFFFFFF" yields -1.
     */
    public int value() {
        return (int) this.value;
    }

    // Parses a decimal integer in s[start, end); null if there are no digits or it overflows an int
    static IntegerParser parseInt(String s, int start, int end, boolean negativesAllowed) {
        if (start >= end) {
            return null;
        }
        boolean isNegative = false;
        // Without negativesAllowed no sign is skipped, so "-5" stops at once on '-' and yields
        // null.
        if (negativesAllowed) {
            char ch = s.charAt(start);
            if (ch == '+') {
                start++;
            } else if (ch == '-') {
                isNegative = true;
                start++;
            }
        }
        // A negative value is built downward so that -2147483648 still fits.
        long v2 = 0;
        int i = start;
        while (i < end) {
            char ch2 = s.charAt(i);
            // A non-digit ends the number without an error; the caller continues from getEndPos().
            if (ch2 < '0' || ch2 > '9') {
                break;
            }
            if (isNegative) {
                // Example: "-12" gives 0, then -1, then -12; the bound is checked after each
                // digit, so "-2147483649" returns null at its last digit.
                v2 = (10 * v2) - ((long) (ch2 - '0'));
                if (v2 < -2147483648L) {
                    return null;
                }
            } else {
                v2 = (10 * v2) + ((long) (ch2 - '0'));
                if (v2 > 2147483647L) {
                    return null;
                }
            }
            i++;
        }
        // A lone sign with no digits after it also yields null.
        if (i == start) {
            return null;
        }
        return new IntegerParser(v2, i);
    }

    // Parses a hexadecimal number in s[start, end); null if there are no digits or it exceeds 32 bits
    static IntegerParser parseHex(String s, int start, int end) {
        if (start >= end) {
            return null;
        }
        // Example: "1Fz" reads 1, then 31, stops at 'z' and ends two places after start.
        long v = 0;
        int i = start;
        while (i < end) {
            char ch = s.charAt(i);
            if (ch >= '0' && ch <= '9') {
                v = (16 * v) + ((long) (ch - '0'));
            } else if (ch >= 'A' && ch <= 'F') {
                v = (16 * v) + ((long) ((ch - 'A') + 10));
            } else if (ch < 'a' || ch > 'f') {
                break;
            } else {
                v = (16 * v) + ((long) ((ch - 'a') + 10));
            }
            // Checked after every digit, so leading zeros never trigger the limit.
            if (v > 4294967295L) {
                return null;
            }
            i++;
        }
        if (i == start) {
            return null;
        }
        return new IntegerParser(v, i);
    }
}
