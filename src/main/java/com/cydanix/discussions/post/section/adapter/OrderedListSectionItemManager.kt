/*
 * Renders an ordered list section into the plain text layout. The spannable from the item first
 * gets clickable links and then, when both a profile listener and discussion data were given,
 * clickable mentions. The text view is then set up so that taps reach the spans and not the row
 * itself.
 */
package com.cydanix.discussions.post.section.adapter

import android.view.View
import android.widget.TextView
import com.cydanix.commons.extensions.makeLinksClickable
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.ClickableMovementMethod
import com.cydanix.discussions.R
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.extensions.makeMentionsClickable
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.post.section.OrderedListSection
import com.cydanix.discussions.tracker.TrackingBundle

class OrderedListSectionItemManager(
        private val linkClickCallback: (String) -> Unit,
        private val discussionData: DiscussionData?,
        private val onUserProfileClickedListener: OnUserProfileClickedListener?,
        private val trackingBundle: TrackingBundle
) : ViewHolderManager<OrderedListSection>() {

    override fun getLayout() = R.layout.post_section_text

    override fun createViewHolder(view: View): BaseViewHolder<OrderedListSection> = OrderedListSectionViewHolder(view)

    override fun handles(item: Any?) = item is OrderedListSection

    /**
     * Holds only the text view and overrides nothing but bind, so no state or listener has to be
     * released when the holder is recycled.
     */
    internal inner class OrderedListSectionViewHolder(view: View) : BaseViewHolder<OrderedListSection>(view) {
        private val textView: TextView = itemView.findViewById(R.id.text)

        override fun bind(item: OrderedListSection) {
            // Every link tap goes to the shared link callback with that link's string.
            val url = item.spannable.makeLinksClickable { linkClickCallback(it) }
            // Mention spans are added on top of the linked text, so links and mentions can both
            // respond on the same text. If either the listener or the discussion data is null,
            // only the links respond.
            textView.text =
                    if (onUserProfileClickedListener != null && discussionData != null) {
                        url.makeMentionsClickable(onUserProfileClickedListener, discussionData, trackingBundle)
                    } else {
                        url
                    }
            // Setting a movement method makes a TextView clickable and long-clickable, so the two
            // lines below must come after this one to turn that off again. Taps are then handled
            // by the spans and not by the row.
            textView.movementMethod = ClickableMovementMethod
            textView.isClickable = false
            textView.isLongClickable = false
        }
    }
}
