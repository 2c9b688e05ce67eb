/*
 * Renders history entries in the search list and turns taps on them into click events for a shared
 * observer. handles selects this manager for HistoryItem objects, and createViewHolder wraps the
 * item_history layout. Each bound holder forwards clicks until recycle clears them.
 */
package com.midelin.app.wiki.search.adapter

import android.view.View
import android.widget.TextView

import com.midelin.app.R
import com.midelin.app.wiki.search.model.HistoryItem
import com.midelin.app.wiki.search.tracking.HistoryClickInfo
import com.midelin.app.wiki.search.tracking.SearchClickInfo
import com.midelin.app.wiki.search.tracking.SearchType
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class HistoryItemManager(private val itemClickObserver : Observer<SearchClickInfo>) : ViewHolderManager<HistoryItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<HistoryItem> {
        return HistoryItemViewHolder(view)
    }

    override fun getLayout() = R.layout.item_history

    override fun handles(item: Any): Boolean = item is HistoryItem

    private inner class HistoryItemViewHolder(itemView: View) : BaseViewHolder<HistoryItem>(itemView) {

        private val title: TextView = itemView.findViewById(R.id.title)
        private val disposable = CompositeDisposable()

        override fun bind(item: HistoryItem) {
            title.text = item.title
            disposable.add(itemView.clicks().map {
                // adapterPosition is read when the click arrives, not at bind time, so the event
                // carries the row's position at that moment.
                HistoryClickInfo(item.title, item.path, adapterPosition, SearchType.HISTORY)
            }.subscribe { it -> itemClickObserver.onNext(it) })
        }

        override fun recycle() {
            // Each bind adds a new click subscription, so clearing here keeps it to one event per
            // tap after the holder is reused.
            disposable.clear()
        }
    }

}
