/*
 * Kinds of content a notification can concern.
 */
package notifications4

enum class NotificationType {

    THREAD, POST, ANNOUNCEMENT
}
