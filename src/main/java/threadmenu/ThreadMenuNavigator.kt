package threadmenu

import androidx.fragment.app.Fragment
import app.discussions.tracking.TrackingBundle
import app.threadlist.ArticleTagNavigator
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Thread
import discussion.theme.DiscussionTheme

/**
 * Opens the article tags of a thread as the tag screens do: one tag opens its threads, several the tags dialog.
 */
object ThreadMenuNavigator {
    fun open(fragment: Fragment, thread: Thread, params: DiscussionData, theme: DiscussionTheme,
             trackingBundle: TrackingBundle) =
        ArticleTagNavigator.openArticleTags(fragment, thread, params, theme, trackingBundle)
}
