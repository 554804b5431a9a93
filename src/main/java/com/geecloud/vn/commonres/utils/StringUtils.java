package com.geecloud.vn.commonres.utils;

public class StringUtils {
    /** True when text holds at least one character that is not white space. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
