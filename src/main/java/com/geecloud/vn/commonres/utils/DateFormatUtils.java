package com.geecloud.vn.commonres.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    /** A time in milliseconds as a day, e.g. 05/03/2025. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(time));
    }
}
