/*
 * Binds a DiscussionSelectionItem row. It shows the item's discussion name in a text view and
 * sends every click on the row to the constructor callback. Click subscriptions made in bind stay
 * in a per-holder CompositeDisposable until recycle clears them.
 */
package com.midelin.app.profile.activity.adapter

import android.view.View
import android.widget.TextView

import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.disposables.CompositeDisposable

class DiscussionSelectionItemManager constructor(
        private val discussionFilteredClickedCallback: (Unit) -> Unit
): ViewHolderManager<DiscussionSelectionItem>() {

    override fun getLayout() = R.layout.item_discussion_selection

    override fun handles(item: Any) = item is DiscussionSelectionItem

    override fun createViewHolder(view: View): BaseViewHolder<DiscussionSelectionItem>  = DiscussionSelectionItemViewHolder(view)

    private inner class DiscussionSelectionItemViewHolder(view: View): BaseViewHolder<DiscussionSelectionItem>(view) {

        private val selectedDiscussion by bindView<TextView>(R.id.discussion_name)
        private val disposables = CompositeDisposable()

        override fun bind(item: DiscussionSelectionItem) {
            selectedDiscussion.text = item.selectedDiscussion
            itemView.clicks()
                    .subscribe(discussionFilteredClickedCallback::invoke)
                    .addTo(disposables)
        }

        // clear, unlike dispose, leaves the composite usable, so the same holder can subscribe
        // again on its next bind.
        override fun recycle() {
            disposables.clear()
        }
    }
}
