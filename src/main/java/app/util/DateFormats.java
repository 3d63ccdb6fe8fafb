/*
 * Holds a shared yyyy-MM-dd HH:mm:ss formatter and formats millisecond timestamps with whichever
 * SimpleDateFormat the caller passes.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Patterns use the device's default locale, which the suppressed lint check would otherwise flag.
 */
@SuppressLint("SimpleDateFormat")
public final class DateFormats {

    public static final SimpleDateFormat DATE_TIME_FORMAT;

    static {
        new SimpleDateFormat("yyyy-MM-dd");
        DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy年MM月dd日");
        new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    }

    /**
     * Time is in epoch milliseconds and is wrapped in a Date before formatting.
     */
    public static String format(long time, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(time));
    }

    /** Other names of DATE_TIME_FORMAT and format that the record presenters use. */
    public static final SimpleDateFormat dateTimeFormat = DATE_TIME_FORMAT, DEFAULT_FORMAT = DATE_TIME_FORMAT;

    /**
     * formatDate and formatTime both delegate to format, so the pattern passed in alone decides
     * the output.
     */
    public static String formatDate(long time, SimpleDateFormat simpleDateFormat) {
        return format(time, simpleDateFormat);
    }

    public static String formatTime(long time, SimpleDateFormat simpleDateFormat) {
        return format(time, simpleDateFormat);
    }
}
