/*
 * Holds the dependencies a discussion list needs in one mutable object: the data, an optional
 * topic slug and context, and the tracking, moderation, filter, option and click listeners. Each
 * lateinit property must be assigned before it is read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.discussions.inject

import android.content.Context
import app.discussions.DiscussionsTrackingListener
import app.discussions.navigation.ModerationStateProvider
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.DiscussionData
import discussion.category.FilterCallback
import listeners.ClickListener
import listeners.ThreadOptionListener

class DiscussionListConfig {
    lateinit var data: DiscussionData
    var topicSlug: String? = null
    var context: Context? = null
    lateinit var tracker: DiscussionsTrackingListener
    lateinit var moderationProvider: ModerationStateProvider
    lateinit var filterCallback: FilterCallback
    lateinit var optionListener: ThreadOptionListener
    lateinit var clickListener: ClickListener
    /**
     * Defaults to a no-op, so it may be left unset.
     */
    var pollAction: ((threadId: String, postId: String, poll: Poll, action: String) -> Unit) = { _, _, _, _ -> }
}
