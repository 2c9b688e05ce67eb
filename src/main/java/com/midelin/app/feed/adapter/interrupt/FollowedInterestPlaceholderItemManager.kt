/*
 * Gives FollowedInterestPlaceholder entries a row that is only a layout. handles claims instances
 * of that type and getLayout names item_followed_interest_placeholder. The holder binds no data,
 * so every placeholder row looks the same.
 */
package com.midelin.app.feed.adapter.interrupt

import android.view.View

import androidx.annotation.LayoutRes

import com.midelin.app.R
import com.midelin.app.feed.data.FollowedInterestPlaceholder
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

class FollowedInterestPlaceholderItemManager : ViewHolderManager<FollowedInterestPlaceholder>() {

    override fun createViewHolder(view: View): BaseViewHolder<FollowedInterestPlaceholder> {
        return FollowedInterestPlaceholderViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is FollowedInterestPlaceholder
    }

    @LayoutRes
    override fun getLayout(): Int {
        return R.layout.item_followed_interest_placeholder
    }

    private inner class FollowedInterestPlaceholderViewHolder(
            view: View
    ) : BaseViewHolder<FollowedInterestPlaceholder>(view) {

        /**
         * Binding is empty: the row shows only its layout's own content and keeps no reference to
         * the item.
         */
        override fun bind(item: FollowedInterestPlaceholder) {
        }
    }
}
