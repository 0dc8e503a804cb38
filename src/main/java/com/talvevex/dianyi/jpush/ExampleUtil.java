/*
 * Validates alias strings against a fixed pattern.
 */
package com.talvevex.dianyi.jpush;

import java.util.regex.Pattern;

/**
 * Checks used before an alias is handed to JPush.
 */
public class ExampleUtil {

    /**
     * 别名只能是数字,英文字母和中文
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[0-9a-zA-Z\\u4E00-\\u9FA5]+$");

    public static boolean isValidTagAndAlias(String s) {
        // The whole string must match, so an empty string fails.
        return TAG_ALIAS.matcher(s).matches();
    }
}
