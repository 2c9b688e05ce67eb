/*
 * Renders one text section of a post in a recycler list. The manager claims only TextSection items
 * and inflates the text layout. Each holder's bind turns the section's spannable into clickable
 * text: link taps go to the constructor callback, and mention taps go to the profile listener.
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
import com.cydanix.discussions.post.section.TextSection
import com.cydanix.discussions.tracker.TrackingBundle

/**
 * Mentions need both the nullable discussion data and the nullable listener. The tracking bundle
 * is only used on the mention path.
 */
internal class TextSectionItemManager(
        private val linkClickCallback: (String) -> Unit,
        private val discussionData: DiscussionData?,
        private val onUserProfileClickedListener: OnUserProfileClickedListener?,
        private val trackingBundle: TrackingBundle) : ViewHolderManager<TextSection>() {

    override fun getLayout() = R.layout.post_section_text

    override fun createViewHolder(view: View): BaseViewHolder<TextSection> = TextSectionViewHolder(view)

    override fun handles(item: Any?) = item is TextSection

    inner class TextSectionViewHolder(view: View) : BaseViewHolder<TextSection>(view) {
        private val text: TextView = itemView.findViewById(R.id.text)

        override fun bind(item: TextSection) {
            // Mentions are only made clickable when there is somewhere to route the profile click
            text.text = if (onUserProfileClickedListener != null && discussionData != null) {
                // Links are wrapped first, and mention spans are then added to that result.
                item.spannable
                        .makeLinksClickable { linkClickCallback(it) }
                        .makeMentionsClickable(onUserProfileClickedListener, discussionData, trackingBundle)
            } else {
                item.spannable
                        .makeLinksClickable { linkClickCallback(it) }
            }
            // Setting a movement method makes the TextView clickable and long-clickable. Both
            // flags are therefore reset after it, and swapping the order would undo the reset.
            text.movementMethod = ClickableMovementMethod
            text.isClickable = false
            text.isLongClickable = false
        }
    }
}
