/*
 * Renders a bullet-list section into one TextView. Links become taps that go to linkClickCallback,
 * and mentions become profile taps when a profile listener and discussion data were both supplied.
 * bind builds this span chain and installs a movement method so the spans receive touches.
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
import com.cydanix.discussions.post.section.BulletListSection
import com.cydanix.discussions.tracker.TrackingBundle

class BulletListSectionItemManager(
    private val linkClickCallback: (url: String) -> Unit,
    private val discussionData: DiscussionData?,
    private val onUserProfileClickedListener: OnUserProfileClickedListener?,
    private val trackingBundle: TrackingBundle
) : ViewHolderManager<BulletListSection>() {

    override fun getLayout() = R.layout.post_section_text

    override fun handles(item: Any?) = item is BulletListSection

    override fun createViewHolder(view: View): BaseViewHolder<BulletListSection> = BulletListSectionViewHolder(view)

    private inner class BulletListSectionViewHolder(view: View) :
        BaseViewHolder<BulletListSection>(view) {

        private val text: TextView = itemView.findViewById(R.id.text)

        override fun bind(item: BulletListSection) {
            text.text = item.spannable
                .makeLinksClickable {
                    linkClickCallback(it)
                }
                .let {
                    // Mentions stay plain text unless both the listener and the data are non-null;
                    // with either one missing, the link-only spannable is shown.
                    if (onUserProfileClickedListener != null && discussionData != null) {
                        it.makeMentionsClickable(onUserProfileClickedListener, discussionData, trackingBundle)
                    } else {
                        it
                    }
                }
            text.movementMethod = ClickableMovementMethod
            // These are reset after the movement method is assigned, because assigning one marks a
            // TextView clickable and long-clickable; in the other order the view would take taps
            // on plain text.
            text.isClickable = false
            text.isLongClickable = false
        }
    }
}
