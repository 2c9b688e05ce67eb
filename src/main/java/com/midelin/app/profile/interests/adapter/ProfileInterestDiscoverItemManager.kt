/*
 * Adapter manager for the discover entry in the interests list. It claims InterestDiscoverItem
 * instances, inflates the discover layout and forwards each tap on the whole row to the callback
 * given at construction.
 */
package com.midelin.app.profile.interests.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.midelin.app.R
import com.midelin.app.profile.model.InterestDiscoverItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.disposables.Disposable

class ProfileInterestDiscoverItemManager(
    private val discoverClickCallback: (Unit) -> Unit
) : ViewHolderManager<InterestDiscoverItem>() {

    @LayoutRes
    override fun getLayout(): Int {
        return R.layout.item_interest_profile_discover
    }

    override fun createViewHolder(view: View): BaseViewHolder<InterestDiscoverItem> {
        return ProfileInterestDiscoverViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is InterestDiscoverItem
    }

    private inner class ProfileInterestDiscoverViewHolder(
        itemView: View
    ) : BaseViewHolder<InterestDiscoverItem>(itemView) {
        private var disposable: Disposable? = null

        /**
         * Each click emits Unit, which is handed straight to the callback. The item itself is not
         * used, and recycle disposes the subscription.
         */
        override fun bind(item: InterestDiscoverItem) {
            disposable = itemView.clicks()
                .subscribe {
                    discoverClickCallback.invoke(it)
                }
        }

        override fun recycle() {
            disposable?.dispose()
        }
    }
}
