/*
 * Renders a full-row progress spinner for a ProgressItem, which the theme decorator styles once
 * when the holder is created.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View

import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.ProgressItem
import com.cydanix.discussions.theme.DiscussionThemeDecorator

class ProgressViewHolderManager(
    private val themeDecorator: DiscussionThemeDecorator
) : ViewHolderManager<ProgressItem>() {

    override fun getLayout() = R.layout.item_progress

    override fun createViewHolder(view: View): BaseViewHolder<ProgressItem> = ProgressViewHolder(view)

    override fun handles(item: Any?) = item is ProgressItem

    private inner class ProgressViewHolder(view: View) : BaseViewHolder<ProgressItem>(view) {

        init {
            // The spinner is looked up as a plain View, the type that decorateProgressBar takes
            // here.
            val spinner = itemView.findViewById<View>(R.id.spinner)
            themeDecorator.decorateProgressBar(spinner)
        }

        /**
         * A ProgressItem carries nothing to show, so binding does nothing.
         */
        override fun bind(item: ProgressItem) { }
    }
}
