/*
 * Renders the status row at the end of the search results, which shows either a loader or a short
 * error message. bind picks the ViewAnimator child from the item type. For error types it also
 * forwards taps on the row to the callback passed in, and recycle drops those tap subscriptions.
 */
package com.midelin.app.wiki.search.adapter

import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator

import com.midelin.app.R
import com.midelin.app.wiki.search.model.SearchResultFooterItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.disposables.CompositeDisposable

class SearchResultFooterItemManager(
        private val clickCallback: (Unit) -> Unit) : ViewHolderManager<SearchResultFooterItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<SearchResultFooterItem> {
        return SearchResultLoadMoreViewHolder(view)
    }

    override fun handles(item: Any) = item is SearchResultFooterItem

    override fun getLayout(): Int = R.layout.item_search_result_status

    private inner class SearchResultLoadMoreViewHolder constructor(view: View) : BaseViewHolder<SearchResultFooterItem>(view) {

        private val viewAnimator: ViewAnimator = view.findViewById(R.id.animator)
        private val errorMessage: TextView = view.findViewById(R.id.error_message)
        private val disposables = CompositeDisposable()

        override fun bind(item: SearchResultFooterItem) {
            // Child 0 is the loader. Any other type, such as NETWORK_ERROR, shows child 1, the
            // message view.
            viewAnimator.displayedChild = if (item.type == SearchResultFooterItem.Type.LOADER) 0 else 1
            val messageResId = if (item.type == SearchResultFooterItem.Type.NETWORK_ERROR)
                // The message is set even for LOADER, where it stays hidden behind child 0. Only
                // NETWORK_ERROR gets the no-connection text, and every other type gets the generic
                // one.
                R.string.no_connection_short else R.string.something_went_wrong_short
            errorMessage.setText(messageResId)

            // do not add listener to loading state
            if (item.type != SearchResultFooterItem.Type.LOADER) {
                disposables.add(itemView
                        .clicks()
                        .subscribe {
                            // clicks() emits Unit, which is passed straight to the callback.
                            clickCallback(it)
                        })
            }
        }

        override fun recycle() {
            disposables.clear()
        }
    }
}
