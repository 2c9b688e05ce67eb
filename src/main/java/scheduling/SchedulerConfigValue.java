/*
 * Holds a Clock and a map of ConfigValue entries keyed by EventKey for SchedulerConfig. The
 * constructor throws NullPointerException if either is null, and equals, hashCode and toString are
 * all built from those two fields.
 */
package scheduling;

import keys.EventKey;

import time.Clock;

import java.util.Map;

final class SchedulerConfigValue extends SchedulerConfig {
    SchedulerConfigValue(Clock clock, Map<EventKey, SchedulerConfig.ConfigValue> values) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    private final Clock clock;

    @Override
    Clock clock() {
        return clock;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any SchedulerConfig is compared through its accessors, not just this class, so configs
        // with equal clocks and equal map contents are equal.
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig that = (SchedulerConfig) obj;
            return clock.equals(that.clock())
                    && values.equals(that.values());
        }
        return false;
    }

    private final Map<EventKey, SchedulerConfig.ConfigValue> values;

    @Override
    Map<EventKey, SchedulerConfig.ConfigValue> values() {
        return values;
    }

    @Override
    public int hashCode() {
        // Example: h = ((1 × 1000003) ^ clock hash) × 1000003 ^ values hash, with int overflow
        // wrapping; equal fields give equal hashes, matching equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= clock.hashCode();
        h$ *= 1000003;
        h$ ^= values.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "SchedulerConfig{"
                + "clock=" + clock + ", "
                + "values=" + values
                + "}";
    }
}
