/*
 * Carries the screen and the accumulated action prefix that DiscussionsTracker puts before action
 * names, and is Serializable. Each with* method returns a copy with one more segment prepended, or
 * this same instance when its condition fails.
 */
package app.discussions.tracking

import app.discussions.tracking.DiscussionsTracker.TrackingScreen
import app.ui.extensions.empty
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import java.io.Serializable

data class TrackingBundle(
    val context: TrackingScreen,
    val prefix: String = String.empty,
) : Serializable {

    fun withPushNotification(isFromPush: Boolean): TrackingBundle =
        if (isFromPush) {
            // On prefix "countdown." this yields "push-notification.countdown.".
            withPrefix("push-notification")
        } else {
            this
        }

    fun withCountdown(post: Post): TrackingBundle =
        if (post is Thread && (post.counterData?.isActive() == true)) {
            withPrefix("countdown")
        } else {
            this
        }

    // The stored prefix keeps its trailing dot so it can be put directly before an action name.
    fun withPrefix(newPrefix: String) =
        copy(prefix = "${newPrefix.removeSuffix(".")}.$prefix".removePrefix("."))
}
