/*
 * Decides what a tap on a thread's article-tags label opens. With exactly one tag, it either
 * scrolls the current tag screen back to the top or logs a tag-card click and starts the tag
 * activity. Otherwise it logs a tags-card click and shows a dialog for the thread's tags, with the
 * calling fragment as its target.
 */
package com.cydanix.discussions.post.tags

import androidx.fragment.app.Fragment
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.tags.dialog.ArticleTagsDialogFragment
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle

object ArticleTagsLabelClickHandler {

    fun handleClick(
            fragment: Fragment,
            thread: Thread,
            discussionData: DiscussionData,
            theme: DiscussionTheme,
            trackingBundle: TrackingBundle,
            currentTag: ArticleTag? = null
    ) {
        // The bundle is prefixed with the thread once and reused for both tracking calls and for
        // the dialog.
        val threadTrackingBundle = trackingBundle.addPrefix(thread)

        // A thread with zero tags also falls into the else branch and opens the dialog.
        if (thread.articleTags.size == 1) {
            val tag = thread.articleTags[0]

            // Already showing this tag's screen, so just scroll back up instead of opening it again
            if (currentTag == tag && fragment is TagView) {
                fragment.scrollToTop()
            } else {
                DiscussionsTrackerUtil.tagCardClick(thread.postId, tag.articleId, threadTrackingBundle)
                fragment.startActivity(TagActivity.getIntent(
                        fragment.requireContext(),
                        discussionData,
                        tag,
                        theme
                ))
            }
        } else {
            DiscussionsTrackerUtil.tagsCardClick(thread.postId, threadTrackingBundle)

            ArticleTagsDialogFragment
                    .newInstance(thread, discussionData, theme, threadTrackingBundle, currentTag)
                    .apply { setTargetFragment(fragment, 0) }
                    .show(fragment.requireFragmentManager(), "article_tags_tag")
        }
    }
}
