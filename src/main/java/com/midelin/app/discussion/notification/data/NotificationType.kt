/*
 * Kind of content a notification refers to: thread, post or announcement.
 */
package com.midelin.app.discussion.notification.data

enum class NotificationType {
    THREAD, POST, ANNOUNCEMENT
}
