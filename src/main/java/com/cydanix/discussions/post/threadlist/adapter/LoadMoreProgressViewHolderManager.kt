/*
 * Renders the spinner row shown at the end of a list while more items load. The manager claims
 * only LoadMoreProgressItem values. Its holder finds the spinner and loading text once, when it is
 * created, and lets the theme decorator style them.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.LoadMoreProgressItem
import com.cydanix.discussions.theme.DiscussionThemeDecorator

class LoadMoreProgressViewHolderManager(
    private val themeDecorator: DiscussionThemeDecorator
) : ViewHolderManager<LoadMoreProgressItem>() {

    override fun getLayout() = R.layout.base_item_loading

    override fun createViewHolder(view: View): BaseViewHolder<LoadMoreProgressItem> = LoadMoreProgressViewHolder(view)

    override fun handles(item: Any?) = item is LoadMoreProgressItem

    private inner class LoadMoreProgressViewHolder(view: View) : BaseViewHolder<LoadMoreProgressItem>(view) {

        init {
            val spinner = itemView.findViewById<ProgressBar>(R.id.spinner)
            val loadingText = itemView.findViewById<TextView>(R.id.loading_text)
            themeDecorator.decorateLoadMoreProgress(spinner, loadingText)
        }

        /**
         * Nothing changes per item, so binding is empty and all setup stays in init.
         */
        override fun bind(item: LoadMoreProgressItem) { }
    }
}
