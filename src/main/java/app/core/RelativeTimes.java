package app.core;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class RelativeTimes {

    private static final Pattern leadingZeroPattern = Pattern.compile("0(\\d(:\\d{2}){1,2})");

    public static CharSequence formatRelativeTime(Context context, Date date) {
        return formatRelativeTimeAt(context, date, System.currentTimeMillis());
    }

    public static CharSequence formatRelativeTimeAt(Context context, Date date, long nowInMs) {
        // The 7-day cutoff is measured from nowInMs, which also anchors the relative
        // text.
        long timeCreatedInMs = nowInMs - date.getTime();
        long timeCreatedInDays = TimeUnit.MILLISECONDS.toDays(timeCreatedInMs);

        // toDays truncates, so 6 days 23 hours still counts as 6 and gets minute-level relative
        // text. From 7 days on, the date itself is shown, with false leaving out a preposition.
        if (timeCreatedInDays < 7) {
            // date is not too old, try to use smart relative time.

            return DateUtils.getRelativeTimeSpanString(
                    date.getTime(), nowInMs, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
        } else {
            // date is too old, show the date itself.

            return DateUtils.getRelativeTimeSpanString(context, date.getTime(), false);
        }
    }
}
