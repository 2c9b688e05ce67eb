/*
 * Renders a TextSection into the rich_text layout. URL spans are swapped so that a tap passes its
 * string to linkClickCallback. Mention spans are added only when profile navigation and discussion
 * data are both present. bind rebuilds the whole spanned text on every call.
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
import app.ui.extensions.replaceUrlSpans
import com.cydanix.discussions.data.DiscussionData
import com.midelin.app.R
import discussion.sections.TextSection

internal class PlainTextItemManager(
        private val linkClickCallback: (String) -> Unit,
        private val discussionData: DiscussionData?,
        private val onUserProfileClickedListener: ProfileNavigator?,
        private val trackingBundle: TrackingBundle
) : DelegateAdapter<TextSection>() {

    override fun getLayoutId(): Int = R.layout.rich_text

    override fun createViewHolder(view: View): BaseViewHolder<TextSection> = with(view) {
        PlainTextViewHolder(this)
    }

    override fun isForViewType(item: Any?): Boolean = item is TextSection

    private inner class PlainTextViewHolder(view: View) : BaseViewHolder<TextSection>(view) {
        /**
         * Looked up once per holder, so the rich_text layout must contain a TextView with id text.
         */
        private val textView: TextView = itemView.findViewById(R.id.text)

        override fun bind(item: TextSection) {
            textView.text = item.spannable
                    .replaceUrlSpans { linkClickCallback(it) }
                    .let { spannable ->
                        if (onUserProfileClickedListener != null && discussionData != null)
                            spannable.buildMentionSpans(
                                    onUserProfileClickedListener,
                                    discussionData,
                                    trackingBundle
                            )
                        else spannable
                    }
            // Setting a movement method makes a TextView clickable and long-clickable. The two
            // lines after it must stay in this order to switch both off again.
            textView.movementMethod = ClickableLinkMovement
            textView.isClickable = false
            textView.isLongClickable = false
        }
    }
}
