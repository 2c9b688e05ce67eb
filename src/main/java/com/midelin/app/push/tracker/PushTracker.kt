/*
 * Maps a push notification's action string to a tracking screen name and reports view or open
 * events to the tracker. Opening also registers the open with the notification stats service by
 * notification id, handed back as a Single.
 */
package com.midelin.app.push.tracker

import com.midelin.app.push.api.NotificationStatsRequestProvider
import com.midelin.app.tracking.Tracker
import io.reactivex.Single
import javax.inject.Inject

class PushTracker @Inject constructor(private val tracker: Tracker,
                                      private val notificationStatsRequestProvider: NotificationStatsRequestProvider) {

    fun view(action: String, url: String) {
        // Unknown actions match no branch and send nothing; "interest" is reported as "topic",
        // "feed-item-open" as "content-webview", and "home" is sent without a url.
        when (action) {
            "feed-item-open" -> tracker.pushNotifications().view("content-webview", url)
            "web" -> tracker.pushNotifications().view("web", url)
            "home" -> tracker.pushNotifications().view("home")
            "topic" -> tracker.pushNotifications().view("topic", url)
            "video" -> tracker.pushNotifications().view("video", url)
            "interest" -> tracker.pushNotifications().view("topic", url)
            "feed-item-highlight" -> tracker.pushNotifications().view("content-home", url)
            "discussion" -> tracker.pushNotifications().view("discussion", url)
        }
    }

    fun open(id: String, action: String, url: String): Single<Unit> {
        // Same action-to-screen mapping as view, so both need changing together when an action is
        // added or renamed.
        when (action) {
            "feed-item-open" -> tracker.pushNotifications().open("content-webview", url)
            "web" -> tracker.pushNotifications().open("web", url)
            "home" -> tracker.pushNotifications().open("home")
            "topic" -> tracker.pushNotifications().open("topic", url)
            "video" -> tracker.pushNotifications().open("video", url)
            "interest" -> tracker.pushNotifications().open("topic", url)
            "feed-item-highlight" -> tracker.pushNotifications().open("content-home", url)
            "discussion" -> tracker.pushNotifications().open("discussion", url)
        }
        // The stats registration is returned for every action, including unknown ones the tracker
        // ignored.
        return notificationStatsRequestProvider.registerPushOpened(id)
    }
}
