/*
 * Carries a tracking screen and a dot-separated prefix between screens. Each addPrefix returns a
 * new copy with a label put in front of the existing prefix and leaves the original unchanged. The
 * Post and Boolean overloads add a fixed label only when their condition holds, and otherwise
 * return this same instance.
 */
package com.cydanix.discussions.tracker

import com.cydanix.commons.extensions.EMPTY
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import java.io.Serializable

data class TrackingBundle(
    val context: DiscussionsTracker.TrackingScreen,
    val prefix: String = String.EMPTY
) : Serializable {

    fun addPrefix(newPrefix: String): TrackingBundle {
        // Trailing dots are stripped from the new label, so "countdown" and "countdown." give the
        // same result. For example, "" becomes "countdown.", and adding "push-notification" to
        // that gives "push-notification.countdown.". The outer removePrefix only has an effect
        // when the new label is empty or ".".
        return copy(prefix = "${newPrefix.removeSuffix(".")}.${prefix}".removePrefix("."))
    }

    fun addPrefix(post: Post): TrackingBundle {
        // The label is added only for a Thread whose counterData reports active; a null
        // counterData or any other Post leaves the bundle as is.
        val prefix = when (post is Thread && post.counterData?.isActive() == true) {
            true -> "countdown"
            false -> null
        }
        return prefix?.let { addPrefix(it) } ?: this
    }

    fun addPrefix(isFromPush: Boolean): TrackingBundle {
        val prefix = when (isFromPush) {
            true -> "push-notification"
            false -> null
        }
        return prefix?.let { addPrefix(it) } ?: this
    }
}
