package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public final class DateFormats {

    public static final SimpleDateFormat DATE_TIME_FORMAT;

    static {
        new SimpleDateFormat("yyyy-MM-dd");
        DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy年MM月dd日");
        new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    }

    public static String format(long time, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(time));
    }
}
