/*
 * Turns a notification's action, title, actor name and actor count into display text from string
 * resources. formatSnippet picks one helper per NotificationAction. The upvote and reply helpers
 * choose between title and no-title resources and by actor count. The mention helpers always fill
 * a title slot, and announcements return the given snippet as it is.
 */
package app.notification.feed

import android.content.Context
import android.content.res.Resources
import app.ui.extensions.EMPTY
import com.midelin.app.R
import notifications4.NotificationAction

class NotificationTextFormatter(
    context: Context
) {

    /**
     * Resources are taken from the context once, at construction.
     */
    private val resources: Resources = context.resources

    /**
     * The when covers every listed action, so it yields a String. snippet is read only for
     * ANNOUNCEMENT, and the upvote branches ignore actorName.
     */
    @Suppress("ComplexMethod")
    fun formatSnippet(
        action: NotificationAction,
        title: String?,
        snippet: String,
        actorName: String,
        actorCount: Int
    ) = when (action) {
        NotificationAction.REPLY -> getRepliedText(title, actorName, actorCount)
        NotificationAction.UPVOTE_POST -> getPostUpvoteText(title, actorCount)
        NotificationAction.UPVOTE_REPLY -> getReplyUpvoteText(title, actorCount)
        NotificationAction.MENTION_THREAD -> getMentionInThreadText(title, actorName)
        NotificationAction.MENTION_REPLY -> getMentionInReplyText(title, actorName)
        NotificationAction.ANNOUNCEMENT -> snippet
    }


    private fun getReplyUpvoteText(title: String?, actorCount: Int): String {
        // A null or empty title selects the no-title resources. Exactly 1 actor selects the
        // single-user string, and any other count selects the multiple-user string with the count
        // as text, so 3 gives "3".
        return if (!title.isNullOrEmpty()) {
            if (actorCount == 1) {
                resources.getString(R.string.notifications_reply_upvote_single_user_title, title)
            } else {
                resources.getString(
                    R.string.notifications_reply_upvote_multiple_users_title,
                    actorCount.toString(),
                    title
                )
            }
        } else {
            if (actorCount == 1) {
                resources.getString(R.string.notifications_reply_upvote_single_user_no_title)
            } else {
                resources.getString(
                    R.string.notifications_reply_upvote_multiple_users_no_title,
                    actorCount.toString()
                )
            }
        }
    }

    private fun getPostUpvoteText(title: String?, actorCount: Int): String {

        // Follows the same title and count rules as reply upvotes, using the post upvote
        // resources.
        return if (!title.isNullOrEmpty()) {
            if (actorCount == 1) {
                resources.getString(R.string.notifications_post_upvote_single_user_title, title)
            } else {
                resources.getString(
                    R.string.notifications_post_upvote_multiple_users_title,
                    actorCount.toString(),
                    title
                )
            }
        } else {
            if (actorCount == 1) {
                resources.getString(R.string.notifications_post_upvote_single_user_no_title)
            } else {
                resources.getString(
                    R.string.notifications_post_upvote_multiple_users_no_title,
                    actorCount.toString()
                )
            }
        }
    }

    private fun getMentionInReplyText(title: String?, actorName: String): String {
        // A null title is replaced with String.EMPTY, so the resource always receives two
        // arguments. Mentions have no separate no-title string.
        return resources.getString(
            R.string.notifications_mention_in_reply,
            actorName,
            title ?: String.EMPTY
        )
    }

    private fun getMentionInThreadText(title: String?, actorName: String): String {
        return resources.getString(
            R.string.notifications_mention_in_thread,
            actorName,
            title ?: String.EMPTY
        )
    }

    private fun getRepliedText(title: String?, actorName: String, actorCount: Int): String {
        // Exactly 1 and exactly 2 actors have their own resources; every other count, including 0,
        // uses the multiple-user text.
        return when (actorCount) {
            1 -> getRepliedSingleUserText(title, actorName)
            2 -> getRepliedTwoUsersText(title, actorName)
            else -> getRepliedMultipleUsersText(title, actorName, actorCount)
        }
    }

    /**
     * Only the actors besides the named one are counted, so 5 actors give actorName and "4".
     */
    private fun getRepliedMultipleUsersText(title: String?, actorName: String?, actorCount: Int) =
        if (!title.isNullOrEmpty()) {
            resources.getString(
                R.string.notifications_replied_multiple_users_title,
                actorName,
                (actorCount - 1).toString(),
                title
            )
        } else {
            resources.getString(
                R.string.notifications_replied_multiple_users_no_title,
                actorName,
                (actorCount - 1).toString()
            )
        }

    /**
     * The second actor is neither named nor counted; only actorName goes into the text.
     */
    private fun getRepliedTwoUsersText(title: String?, actorName: String) =
        if (!title.isNullOrEmpty()) {
            resources.getString(
                R.string.notifications_replied_two_users_title,
                actorName,
                title
            )
        } else {
            resources.getString(
                R.string.notifications_replied_two_users_no_title,
                actorName
            )
        }


    /**
     * Title presence uses the same null-or-empty test as the other reply helpers.
     */
    private fun getRepliedSingleUserText(title: String?, actorName: String) =
        if (!title.isNullOrEmpty()) {
            resources.getString(
                R.string.notifications_replied_single_user_title,
                actorName,
                title
            )
        } else {
            resources.getString(
                R.string.notifications_replied_single_user_no_title,
                actorName
            )
        }
}
