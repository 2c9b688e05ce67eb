/*
 * Contract for per-site notification counts that can be read, refreshed or decremented by one,
 * with listeners registered for count changes.
 */
package com.cydanix.discussions.notification;

public interface DiscussionNotificationCounterHandler {
    String GLOBAL_SITE_ID = "global-site-id";

    void addCountEventListener(CountEventListener listener);

    void removeCountEventListener(CountEventListener listener);

    void decrementCounterByOne(String siteId);

    int getCount(String siteId);

    void refreshCounter(String siteId);
}
