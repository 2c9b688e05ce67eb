/*
 * Event kinds a notification item can report, replies through mentions.
 */
package com.midelin.app.discussion.notification.data

enum class NotificationItemAction {
    REPLY, UPVOTE_POST, UPVOTE_REPLY, ANNOUNCEMENT, MENTION_THREAD, MENTION_REPLY
}
