/*
 * Supplies a loading row for LoadItem entries: the item_load layout, a fixed view type id and a
 * type check. The view holder binds nothing, so the row shows only what its layout holds.
 */
package com.midelin.app.wiki.category.adapter

import android.view.View
import com.midelin.app.R
import com.midelin.app.wiki.category.data.LoadItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

/**
 * Manager class for LoadItem
 */
class LoadItemItemManager : ViewHolderManager<LoadItem>() {

    private inner class LoadItemViewHolder(itemView: View) : BaseViewHolder<LoadItem>(itemView) {
        /**
         * A LoadItem has no fields shown here to display, so binding leaves the inflated view
         * unchanged.
         */
        override fun bind(item: LoadItem) {
            // do nothing
        }
    }

    companion object {
        val LOAD_ITEM_VIEW_TYPE = -1865829391
    }

    override fun getLayout() = R.layout.item_load

    override fun createViewHolder(view: View): BaseViewHolder<LoadItem> {
        return LoadItemViewHolder(view)
    }

    override fun handles(item: Any?) = item is LoadItem

    override fun getViewTypeId() = LOAD_ITEM_VIEW_TYPE
}
