/*
 * Shows a BulletListSection in the rich_text layout as a single TextView with tappable links and,
 * when possible, tappable mentions. bind first rewrites the section's spannable so its URL spans
 * report to linkClickCallback. It then adds mention spans through buildMentionSpans, but only when
 * both a ProfileNavigator and DiscussionData were supplied.
 */
package discussion.adapter

import android.view.View
import android.widget.TextView
import app.core.ClickableLinkMovement
import app.discussions.navigation.ProfileNavigator
import app.discussions.tracking.TrackingBundle
import app.extensions2.buildMentionSpans
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds
import app.ui.extensions.replaceUrlSpans
import com.cydanix.discussions.data.DiscussionData
import discussion.sections.BulletListSection

class RichTextSectionDelegate(
    private val linkClickCallback: (url: String) -> Unit,
    private val discussionData: DiscussionData?,
    private val onUserProfileClickedListener: ProfileNavigator?,
    private val trackingBundle: TrackingBundle
) : DelegateAdapter<BulletListSection>() {

    override fun getLayoutId(): Int {
        return LayoutIds.rich_text
    }

    override fun isForViewType(item: Any): Boolean {
        return item is BulletListSection
    }

    override fun createViewHolder(view: View): BaseViewHolder<BulletListSection> {
        return RichTextViewHolder(view)
    }

    inner class RichTextViewHolder(view: View) : BaseViewHolder<BulletListSection>(view) {

        private val text = itemView.findViewById<TextView>(IdRes.text)

        override fun bind(item: BulletListSection) {
            val content = item.spannable.replaceUrlSpans { url -> linkClickCallback(url) }
            // If either onUserProfileClickedListener or discussionData is null, no mention spans
            // are built and only the link-handled content is shown.
            text.text = if (onUserProfileClickedListener != null && discussionData != null) {
                content.buildMentionSpans(
                    onUserProfileClickedListener,
                    discussionData,
                    trackingBundle
                )
            } else {
                content
            }
            // Setting a movement method on a TextView turns on clickable and long-clickable. The
            // two lines below must therefore run after this one to switch them off again.
            text.movementMethod = ClickableLinkMovement
            text.isClickable = false
            text.isLongClickable = false
        }
    }

}
