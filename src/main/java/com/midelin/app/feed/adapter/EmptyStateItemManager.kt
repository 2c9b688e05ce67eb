/*
 * Shows an empty-state row whose discover button forwards taps to an optional observer; without an
 * observer the button is hidden instead.
 */
package com.midelin.app.feed.adapter

import android.view.View

import com.midelin.app.R
import com.midelin.app.feed.data.EmptyState
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class EmptyStateItemManager(
        private val discoverClickObserver: Observer<Unit>?
) : ViewHolderManager<EmptyState>() {

    companion object {
        /**
         * A fixed view type id returned by getViewTypeId, shared by every empty-state row.
         */
        val EMPTY_STATE_ITEM_VIEW_TYPE = 390903846
    }

    override fun createViewHolder(view: View): BaseViewHolder<EmptyState> {
        return EmptyStateViewHolder(view)
    }

    override fun handles(item: Any?): Boolean = item is EmptyState

    override fun getLayout(): Int = R.layout.item_empty_state

    override fun getViewTypeId(): Int {
        return EMPTY_STATE_ITEM_VIEW_TYPE
    }

    private inner class EmptyStateViewHolder(itemView: View) : BaseViewHolder<EmptyState>(itemView) {

        private val discoverButton = itemView.findViewById<View>(R.id.discover_button)
        private val disposables = CompositeDisposable()

        override fun bind(item: EmptyState) {
            // The observer is a constructor value, so a manager either hides the button on every
            // bind or wires it on every bind; the hidden state never needs undoing.
            if (discoverClickObserver == null) {
                discoverButton.setVisible(false)
            } else {
                disposables.add(
                        discoverButton.clicks().subscribe { discoverClickObserver.onNext(it) }
                )
            }
        }

        /**
         * Disposes the click subscription added in bind so the next bind starts with none.
         */
        override fun recycle() {
            disposables.clear()
        }
    }
}
