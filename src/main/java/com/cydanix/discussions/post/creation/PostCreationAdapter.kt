/*
 * Turns each tab into a pager page: the tab list's size is the page count, and each position
 * becomes an editor, poll or preview fragment depending on the tab's subclass and funnel. Creation
 * tabs choose their fragment by funnel. Preview tabs always get a preview fragment, which also
 * receives the theme held by the adapter.
 */
package com.cydanix.discussions.post.creation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.post.creation.poll.PostPollFragment
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragment
import com.cydanix.discussions.post.creation.posteditor.PostEditorType
import com.cydanix.discussions.post.creation.preview.PostPreviewFragment
import com.cydanix.discussions.theme.DiscussionTheme

/**
 * The order of the tab list is the page order, and the theme is used only for preview pages.
 */
internal class PostCreationAdapter(
        fragmentManager: FragmentManager,
        private val tabs: List<PostCreationTab>,
        private val theme: DiscussionTheme
)
    : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * The when covers both subclasses of the sealed tab type, so it needs no else branch; a
     * position outside the tab list throws.
     */
    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab) {
            is PostCreationTab.CreationPayload -> getCreationFragment(tab)
            is PostCreationTab.PreviewPayload -> getPreviewFragment(tab)
        }
    }

    private fun getCreationFragment(tab: PostCreationTab.CreationPayload) =
            when (tab.funnel) {
                // Text, image and link posts share one editor fragment, opened in post-creator
                // mode.
                Funnel.TEXT, Funnel.IMAGE, Funnel.LINK -> {
                    PostEditorFragment.newInstance(
                            tab.discussionData,
                            tab.trackingContext,
                            tab.thread,
                            tab.draftIndex,
                            PostEditorType.POST_CREATOR
                    )
                }
                // The poll fragment gets the same data as the editor, but no editor type.
                Funnel.POLL -> {
                    PostPollFragment.newInstance(
                            tab.discussionData,
                            tab.trackingContext,
                            tab.thread,
                            tab.draftIndex
                    )
                }
                // A creation tab must never carry the quiz funnel, because asking for its page
                // throws.
                Funnel.QUIZ -> throw IllegalArgumentException("Quiz handled in WebView")
            }

    /**
     * The preview is built the same way for every funnel and does not use the tab's tracking
     * context.
     */
    private fun getPreviewFragment(tab: PostCreationTab.PreviewPayload): Fragment {
        return PostPreviewFragment.newInstance(
                tab.discussionData,
                tab.thread,
                tab.draftIndex,
                theme
        )
    }
}
