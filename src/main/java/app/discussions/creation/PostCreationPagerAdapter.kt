/*
 * Supplies the fragments for a pager of post-creation tabs, one page for each PostTab in the list.
 * The pager asks getItem for a page by position, and getItem picks a builder by the tab's sealed
 * subtype. Preview tabs become a PostPreviewFragment that also gets the adapter's theme, and
 * creation tabs become an editor chosen by the tab's funnel.
 */
package app.discussions.creation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.post.creation.preview.PostPreviewFragment
import app.discussion.PostEditorFragment
import app.discussion.PostEditorType
import app.discussions.post.ThreadPostFragment
import discussion.theme.DiscussionTheme

class PostCreationPagerAdapter(
        fragmentManager: FragmentManager,
        private val tabs: List<PostTab>,
        private val theme: DiscussionTheme
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount() = tabs.size

    /**
     * Text, image and link funnels share the post editor in creator mode, while polls get their
     * own thread post fragment.
     */
    private fun createPostFragment(payload: PostTab.CreationPayload) =
            when (payload.funnel) {
                Funnel.TEXT, Funnel.IMAGE, Funnel.LINK -> {
                    PostEditorFragment.create(
                            payload.discussionData,
                            payload.trackingContext,
                            payload.thread,
                            payload.draftIndex,
                            PostEditorType.POST_CREATOR)
                }
                Funnel.POLL -> {
                    ThreadPostFragment.newInstance(payload.discussionData, payload.trackingContext, payload.thread, payload.draftIndex)
                }
                // A quiz funnel has no page in this pager, so a creation tab with QUIZ makes
                // getItem throw.
                Funnel.QUIZ -> throw IllegalArgumentException("Quiz handled in WebView")
            }

    private fun createPreviewFragment(tab: PostTab.PreviewPayload) =
            PostPreviewFragment.newInstance(tab.discussionData, tab.thread, tab.draftIndex, theme)

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab) {
            is PostTab.PreviewPayload -> createPreviewFragment(tab)
            is PostTab.CreationPayload -> createPostFragment(tab)
        }
    }

}
