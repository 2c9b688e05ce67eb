/*
 * Abstract start and end time plus a source name; create fills a TimeInfoValue from a TimeRange.
 */
package ads.request;

import com.google.ads.interactivemedia.v3.internal.hc_2;

import timing.TimeRange;

@hc_2(a = TimeInfoValue.class)
public abstract class TimeInfo {
    public abstract long getEndTimeMillis();

    public abstract String getSourceName();

    public abstract long getStartTimeMillis();

    public static TimeInfo create(TimeRange timeRange) {
        // The source name is always the literal "ms".
        return new TimeInfoValue(timeRange.getStart(), timeRange.getEnd(), "ms");
    }
}
