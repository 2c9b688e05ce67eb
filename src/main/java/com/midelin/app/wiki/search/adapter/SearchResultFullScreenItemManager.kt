/*
 * Renders the full-screen state shown in place of search results: a loader, an error message or a
 * no-results view. bind maps the item type to one of three ViewAnimator children. Only for the two
 * error types does it forward taps on the whole row to the callback passed in. recycle clears the
 * subscriptions that bind added.
 */
package com.midelin.app.wiki.search.adapter

import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator

import com.midelin.app.R
import com.midelin.app.wiki.search.model.SearchResultFullScreenItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.disposables.CompositeDisposable

class SearchResultFullScreenItemManager(
        private val clickCallback: (Unit) -> Unit
) : ViewHolderManager<SearchResultFullScreenItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<SearchResultFullScreenItem> {
        return SearchResultLoadMoreViewHolder(view)
    }

    override fun handles(item: Any) = item is SearchResultFullScreenItem

    override fun getLayout(): Int = R.layout.item_search_result_full_screen

    private inner class SearchResultLoadMoreViewHolder constructor(view: View) : BaseViewHolder<SearchResultFullScreenItem>(view) {

        private val viewAnimator: ViewAnimator = view.findViewById(R.id.animator)
        private val errorMessage: TextView = view.findViewById(R.id.error_message)
        private val disposables = CompositeDisposable()

        override fun bind(item: SearchResultFullScreenItem) {
            when (item.type) {
                // Children are 0 for the loader, 1 for the error message and 2 for no results.
                // ERROR and NETWORK_ERROR share child 1 and differ only in their text.
                SearchResultFullScreenItem.Type.LOADER -> viewAnimator.displayedChild = 0
                SearchResultFullScreenItem.Type.ERROR -> {
                    viewAnimator.displayedChild = 1
                    errorMessage.setText(R.string.something_went_wrong)
                }
                SearchResultFullScreenItem.Type.NETWORK_ERROR -> {
                    viewAnimator.displayedChild = 1
                    errorMessage.setText(R.string.no_connection)
                }
                SearchResultFullScreenItem.Type.NO_RESULTS -> viewAnimator.displayedChild = 2
            }

            // only error states get a click listener
            if (item.type == SearchResultFullScreenItem.Type.ERROR ||
                    item.type == SearchResultFullScreenItem.Type.NETWORK_ERROR) {

                disposables.add(itemView
                        .clicks()
                        .subscribe {
                            // Each tap emits Unit from clicks() and passes it to the callback.
                            // LOADER and NO_RESULTS rows get no subscription, so taps on them do
                            // nothing.
                            clickCallback(it)
                        })
            }
        }

        override fun recycle() {
            disposables.clear()
        }
    }
}
