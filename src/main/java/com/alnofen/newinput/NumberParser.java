/*
 * Parses int and float text and returns the given default for null, empty or malformed input; for
 * example, parseIntOr("12x", 5) returns 5.
 */
package com.alnofen.newinput;

import android.text.TextUtils;

public final class NumberParser {
    public static int parseIntOr(String str, int defaultValue) {
        if (!TextUtils.isEmpty(str))
            try {
                return Integer.parseInt(str);
            } catch (final NumberFormatException err) { }
        return defaultValue;
    }

    public static float parseFloatOr(String str, float defaultValue) {
        if (!TextUtils.isEmpty(str))
            try {
                return Float.parseFloat(str);
            } catch (final NumberFormatException err) { }
        return defaultValue;
    }
}
