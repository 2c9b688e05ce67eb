/*
 * Chooses between two screens for a thread's reply action and starts the chosen one. A thread with
 * zero replies that is not moderated goes straight to the reply composer. Any other thread opens
 * the full thread view, marked as opened from the reply icon.
 */
package app.navigation3

import android.content.Context
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.post.reply.ReplyActivity
import discussion.theme.DiscussionTheme
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking2.OpenSource
import app.discussions.navigation.PostListLauncher
import app.discussions.util.DiscussionIntents

/**
 * Opens the reply screen for a thread without replies, otherwise the thread view.
 */
class ReplyRouter : PostListLauncher {
    override fun openPostList(
        context: Context,
        discussionDomain: String,
        siteId: String,
        threadId: String,
        repliesCount: Int,
        trackingContext: DiscussionsTracker.TrackingScreen,
        isModerated: Boolean,
        theme: DiscussionTheme,
    ) {
        val intent =
            if (repliesCount == 0 && !isModerated) {
                // Built the same way as in ThreadRouter, except that null takes the place of the
                // post id.
                val origin =
                    DiscussionData(
                        siteId,
                        discussionDomain,
                        threadId,
                        null,
                        ThreadSource.CONSOLIDATED_APP_ANDROID,
                    )
                ReplyActivity.createIntent(context, origin, trackingContext, true, theme)
            } else {
                // Here the image URL and the second-to-last argument are null and the first
                // boolean is true, while WikiRouter passes false there with OpenSource.TILE.
                DiscussionIntents.buildThreadIntent(
                    context,
                    discussionDomain,
                    siteId,
                    threadId,
                    null,
                    true,
                    theme,
                    false,
                    null,
                    OpenSource.REPLY_ICON,
                )
            }
        context.startActivity(intent)
    }
}
