/*
 * Routes a tap on a thread's article tags. With exactly one tag it tracks the click and starts the
 * tag screen. With any other count it tracks a multi-tag click and shows a dialog fragment for the
 * thread, targeted back at the calling fragment.
 */
package app.threadlist

import androidx.fragment.app.Fragment
import tags.DiscussionFragment
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.tags.TagActivity
import discussion.theme.DiscussionTheme
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle

object ArticleTagNavigator {
    fun openArticleTags(
        fragment: Fragment,
        thread: Thread,
        discussionData: DiscussionData,
        theme: DiscussionTheme,
        trackingBundle: TrackingBundle,
        tag: ArticleTag? = null
    ) {
        // Built once, so the tracking calls and the dialog all get the same thread-specific
        // bundle.
        val bundleCountDown = trackingBundle.withCountdown(thread)
        // A thread with zero tags also takes the dialog branch.
        if (thread.articleTags.size == 1) {
            val currentTag = thread.articleTags[0]
            // Tapping the tag a ThreadListView already shows only hides its loading indicator,
            // with no tracking or navigation.
            if (tag == currentTag && fragment is ThreadListView) {
                fragment.hideLoading()
                return
            }
            DiscussionsTracker.trackTagCardClick(thread.postId, currentTag.articleId, bundleCountDown)
            fragment.startActivity(
                TagActivity.createIntent(fragment.requireContext(), discussionData, currentTag, theme)
            )
        } else {
            DiscussionsTracker.trackTagsCardClick(thread.postId, bundleCountDown)
            val discussionFragment = DiscussionFragment.newInstance(
                thread,
                discussionData,
                theme,
                bundleCountDown,
                tag
            )
            // Setting the caller as target lets the dialog reach back to it; the request code is
            // 0.
            discussionFragment.setTargetFragment(fragment, 0)
            discussionFragment.show(fragment.requireFragmentManager(), "article_tags_tag")
        }
    }
}
