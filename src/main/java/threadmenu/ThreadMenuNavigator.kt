package threadmenu

import androidx.fragment.app.Fragment
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.tags.TagActivity
import discussion.theme.DiscussionTheme

/**
 * Opens the article tag of a thread; only a thread with exactly one tag has a screen to open.
 */
object ThreadMenuNavigator {
    fun open(fragment: Fragment, thread: Thread, params: DiscussionData, theme: DiscussionTheme,
             trackingBundle: TrackingBundle) {
        val tag = thread.articleTags.singleOrNull() ?: return
        DiscussionsTracker.trackTagCardClick(thread.postId, tag.articleId, trackingBundle)
        fragment.startActivity(TagActivity.createIntent(fragment.requireContext(), params, tag, theme))
    }
}
