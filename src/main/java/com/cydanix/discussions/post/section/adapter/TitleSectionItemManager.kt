/*
 * Shows a post's title section as plain text. The manager claims only TitleSection items and
 * inflates the title layout, and on bind each holder copies the item's title into its TextView.
 */
package com.cydanix.discussions.post.section.adapter

import android.view.View
import android.widget.TextView
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.post.section.TitleSection

internal class TitleSectionItemManager : ViewHolderManager<TitleSection>() {

    override fun getLayout() = R.layout.post_section_title

    override fun createViewHolder(view: View): BaseViewHolder<TitleSection> = TitleSectionViewHolder(view)

    override fun handles(item: Any?) = item is TitleSection

    private inner class TitleSectionViewHolder(view: View) : BaseViewHolder<TitleSection>(view) {
        /**
         * The view is looked up once per holder, so rebinding a recycled row only sets text.
         */
        private val title: TextView = itemView.findViewById(R.id.title)

        override fun bind(item: TitleSection) {
            title.text = item.title
        }
    }
}
