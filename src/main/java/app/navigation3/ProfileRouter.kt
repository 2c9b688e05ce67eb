/*
 * Opens the profile screen for a user, first logging a mention-click event when the profile was
 * reached through a mention.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.midelin.app.profile.ProfileActivity
import com.cydanix.discussions.data.UserBadge
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.discussions.navigation.ProfileNavigator
import app.profile.ProfilePayload

/**
 * Opens a user's profile screen.
 */
class ProfileRouter : ProfileNavigator {
    override fun openUserProfile(
        context: Context,
        trackingBundle: TrackingBundle,
        userId: String,
        username: String,
        mentionText: String?,
        discussionDomain: String,
        siteId: String,
        badge: UserBadge?,
        isMention: Boolean,
    ) {
        if (isMention) {
            // The tracking bundle is re-prefixed with its own screen name before the mention event
            // is sent.
            val bundle = trackingBundle.withPrefix(trackingBundle.context.screen)
            DiscussionsTracker.trackUserMentionClick(bundle)
        }
        val payload = ProfilePayload(siteId = siteId, discussionDomain = discussionDomain)
        // The last argument is 1 for mentions and null otherwise. The new-task flag lets the
        // activity start from a context that is not an activity.
        val intent = ProfileActivity.createIntent(context, userId, payload, if (isMention) 1 else null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
