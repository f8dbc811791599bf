package com.zendeto.androidlelibrary.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time text for device values. Device times are seconds since the epoch; a null time zone
 * means the phone's default zone.
 */
public final class DateUtils {

    /**
     * "hh" is the 12-hour clock (01 to 12), so the "a" marker is needed to tell morning from
     * afternoon.
     */
    private static final String dateFormat = "MM/dd/yyyy hh:mm:ss a";
    private static final String dateMinutesFormat = "MM/dd/yyyy hh:mm a";

    private DateUtils() {
    }

    public static String getDate(long epochSeconds, TimeZone timeZone) {
        // Seconds are scaled to the milliseconds Date expects, e.g. 1,600,000,000 becomes
        // 1,600,000,000,000.
        return format(new Date(epochSeconds * 1000L), dateFormat, timeZone);
    }

    public static String getDateMinutesFormat(Date date, TimeZone timeZone) {
        return format(date, dateMinutesFormat, timeZone);
    }

    public static Date getDateFromMilliseconds(long milliseconds, TimeZone timeZone) {
        return new Date(milliseconds);
    }

    /** The current time in the given pattern. */
    public static String getDateTime(String pattern) {
        return format(new Date(), pattern, null);
    }

    /** Whole minutes from earlierMillis to laterMillis. */
    public static long getMinutes(long laterMillis, long earlierMillis) {
        // Integer division truncates toward zero, e.g. 150,000 ms gives 2. A negative span also
        // truncates, e.g. -90,000 gives -1.
        return (laterMillis - earlierMillis) / 60000L;
    }

    /** Whole hours from earlierMillis to laterMillis. */
    public static long getHours(long laterMillis, long earlierMillis) {
        return (laterMillis - earlierMillis) / 3600000L;
    }

    private static String format(Date date, String pattern, TimeZone timeZone) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe to share.
        // ENGLISH keeps the AM/PM marker the same in every phone language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(timeZone != null ? timeZone : TimeZone.getDefault());
        return format.format(date);
    }
}
