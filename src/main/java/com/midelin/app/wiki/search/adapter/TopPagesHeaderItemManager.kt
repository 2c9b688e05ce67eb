/*
 * Binds the header row above the top pages. Its title comes from the top_wiki_pages string
 * resource, formatted with the wiki name given to the manager.
 */
package com.midelin.app.wiki.search.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.wiki.search.model.TopPagesHeaderItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

class TopPagesHeaderItemManager(private val wikiName: String) : ViewHolderManager<TopPagesHeaderItem>() {
    override fun createViewHolder(view: View): BaseViewHolder<TopPagesHeaderItem> {
        return TopPagesHeaderItemViewHolder(view)
    }

    override fun handles(item: Any): Boolean = item is TopPagesHeaderItem

    override fun getLayout(): Int {
        return R.layout.item_top_pages_header
    }

    /**
     * Sets up no click subscription, so it has no recycle step to override.
     */
    private inner class TopPagesHeaderItemViewHolder(itemView: View) : BaseViewHolder<TopPagesHeaderItem>(itemView) {

        private val title = itemView.findViewById<TextView>(R.id.title)

        override fun bind(item: TopPagesHeaderItem) {
            // The bound item's content is not read, so every header from this manager shows the
            // same text for the same wikiName.
            title.text = itemView.context.getString(R.string.top_wiki_pages, wikiName)
        }
    }
}
