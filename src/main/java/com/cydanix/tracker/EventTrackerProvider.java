/*
 * Single-method interface through which callers obtain an EventTracker instance.
 */
package com.cydanix.tracker;

public interface EventTrackerProvider {

    EventTracker provideEventTracker();
}
