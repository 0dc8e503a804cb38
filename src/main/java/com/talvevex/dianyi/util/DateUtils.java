/*
 * Formats dates as text in one of two fixed patterns, chosen through DateStyle.
 */
package com.talvevex.dianyi.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public enum DateStyle {
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm");

        private final String value;

        DateStyle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The date in the given style; "" for a null date.
     */
    public static String DateToString(Date date, DateStyle dateStyle) {
        if (date == null) {
            return "";
        }
        // SimpleDateFormat keeps mutable state, so one is made per call rather than shared between
        // threads; HH is the 24-hour clock, so 2 p.m. prints as 14:00.
        return new SimpleDateFormat(dateStyle.getValue(), Locale.CHINA).format(date);
    }
}
