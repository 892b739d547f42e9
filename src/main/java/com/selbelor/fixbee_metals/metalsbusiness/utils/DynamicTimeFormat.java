package com.selbelor.fixbee_metals.metalsbusiness.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date format for the refresh header's "last updated" line: the given pattern (e.g. "更新于 %s")
 * is filled with a word relative to now: 刚刚, N分钟前, N小时前 (same day), 昨天 HH:mm,
 * MM-dd HH:mm (same year) or yyyy-MM-dd. A SimpleDateFormat, so any DateFormat parameter takes it.
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private final String mFormat;

    public DynamicTimeFormat() {
        this("%s");
    }

    public DynamicTimeFormat(String format) {
        // format below ignores this pattern. It is still the pattern the inherited parse uses.
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        this.mFormat = format == null ? "%s" : format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        // mFormat must hold a single %s. The relative word replaces normal pattern output, and pos
        // is not updated.
        toAppendTo.append(String.format(mFormat, relative(date, System.currentTimeMillis())));
        return toAppendTo;
    }

    private static String relative(Date date, long now) {
        long time = date.getTime();
        long diff = now - time;
        Calendar then = Calendar.getInstance(Locale.CHINA);
        then.setTime(date);
        Calendar today = Calendar.getInstance(Locale.CHINA);
        today.setTimeInMillis(now);
        boolean sameYear = then.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        boolean sameDay = sameYear && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);

        // diff >= 0 keeps future times out of the relative words, so they fall through to the date
        // forms below.
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            // Minutes are rounded down; for example, 59 min 59 s gives 59分钟前.
            return (diff / MINUTE) + "分钟前";
        }
        // Only the same calendar day counts. For example, at 01:00, a time of 23:00 the night
        // before fails sameDay and shows as 昨天 23:00.
        if (diff >= 0 && sameDay) {
            return (diff / HOUR) + "小时前";
        }
        Calendar yesterday = (Calendar) today.clone();
        // Adding on a clone moves 1 January back to 31 December of the previous year, which is why
        // the year is compared as well as the day.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("昨天 HH:mm", Locale.CHINA).format(date);
        }
        if (sameYear) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
