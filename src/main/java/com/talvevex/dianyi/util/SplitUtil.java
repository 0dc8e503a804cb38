/*
 * Returns the second minus-separated token, so "A-B-C" gives "B"; input with no second token
 * throws.
 */
package com.talvevex.dianyi.util;

public class SplitUtil {

    public static String splitUsingMinus(String string) {
        String[] tokens = string.split("-");
        String secondValue = tokens[1];
        return secondValue;
    }
}
