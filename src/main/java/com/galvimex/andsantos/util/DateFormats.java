/*
 * Parses and formats dates in UTC against pattern strings. One configured SimpleDateFormat is kept
 * per pattern in a concurrent map, and each call works on a clone of it. getBestDateFormat is
 * separate: it is neither cached nor set to UTC.
 */
package com.galvimex.andsantos.util;

import android.os.Build;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class DateFormats {

    /**
     * There is one instance per pattern; each caller gets its own copy of it, so threads never
     * share one. Its locale is fixed at first use.
     */
    private static final Map<String, SimpleDateFormat> formatCache = new ConcurrentHashMap<String, SimpleDateFormat>();

    /**
     * Returns null when the text does not match the pattern, because the ParseException is
     * dropped.
     */
    public static Date parseDate(String format, String text) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = getCachedFormat(format);
        try {
            date = simpleDateFormat.parse(text);
        } catch (ParseException e) {

        }
        return date;
    }

    public static String formatDate(String format, Date date) {
        SimpleDateFormat simpleDateFormat = getCachedFormat(format);
        return simpleDateFormat.format(date);
    }

    // Formats are cached per pattern and use UTC
    private static SimpleDateFormat getCachedFormat(String format) {
        SimpleDateFormat simpleDateFormat = formatCache.get(format);
        // Two threads that miss at the same time each build and store an equal instance, and the
        // later put replaces the earlier one.
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            formatCache.put(format, simpleDateFormat);
        }
        return (SimpleDateFormat) simpleDateFormat.clone();
    }

    public static String formatDate(String format, long time) {
        return formatDate(format, new Date(time));
    }

    public static SimpleDateFormat getBestDateFormat(String pattern) {
        String best = pattern;
        // getBestDateTimePattern exists from API 18; below that the pattern is used unchanged.
        // Either way the result uses the default locale and time zone.
        if (Build.VERSION.SDK_INT >= 18) {
            best = DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
        }
        return new SimpleDateFormat(best);
    }
}
