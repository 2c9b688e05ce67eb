/*
 * Tags intents so that opening them later can be reported. mark adds a boolean extra, and handle
 * calls trackPushOpen with "discussion" only when that extra is present and true. Subclasses
 * supply the actual tracking calls.
 */
package com.cydanix.discussions.tracker;

import android.content.Intent;

public abstract class DiscussionTracker {

    private static final String KEY_TRACKING_MARKER = "key_intent_has_discussion_tracking";

    public Intent mark(Intent intent) {
        return intent.putExtra(KEY_TRACKING_MARKER, true);
    }

    public void handle(Intent intent) {
        if (intent.getBooleanExtra(KEY_TRACKING_MARKER, false)) {
            trackPushOpen("discussion");
        }
    }

    public abstract void trackPushOpen(String source);

    public abstract void trackDiscussionsNotFound(String forumId);
}
