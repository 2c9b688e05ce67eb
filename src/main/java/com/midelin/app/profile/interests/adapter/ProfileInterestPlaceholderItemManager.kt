/*
 * Shows a fixed placeholder row for InterestPlaceholderItem entries. The layout alone renders it,
 * so the holder keeps no state and binding writes nothing.
 */
package com.midelin.app.profile.interests.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.midelin.app.R
import com.midelin.app.profile.model.InterestPlaceholderItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

class ProfileInterestPlaceholderItemManager :
    ViewHolderManager<InterestPlaceholderItem>() {

    @LayoutRes
    override fun getLayout(): Int {
        return R.layout.item_interest_profile_placeholder
    }

    override fun createViewHolder(view: View): BaseViewHolder<InterestPlaceholderItem> {
        return ProfileInterestPlaceholderViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is InterestPlaceholderItem
    }

    private inner class ProfileInterestPlaceholderViewHolder(
        itemView: View
    ) : BaseViewHolder<InterestPlaceholderItem>(itemView) {

        /**
         * Nothing to bind, because every placeholder looks the same whatever the item holds.
         */
        override fun bind(item: InterestPlaceholderItem) {
        }
    }
}
