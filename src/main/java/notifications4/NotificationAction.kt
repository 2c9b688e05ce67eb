/*
 * Kinds of activity a notification can report.
 */
package notifications4

enum class NotificationAction {

    REPLY, UPVOTE_POST, UPVOTE_REPLY, ANNOUNCEMENT, MENTION_THREAD, MENTION_REPLY
}
