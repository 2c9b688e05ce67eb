/*
 * Binds top page rows with the same base layout as suggestions. The holder shows the page title
 * and maps each row click to a TopPageClickInfo tagged SearchType.TOP_ARTICLES, which is sent to
 * the observer given to the manager. One is subtracted from the reported position for the header
 * row. recycle clears the click subscription added in bind.
 */
package com.midelin.app.wiki.search.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.wiki.search.model.TopPageItem
import com.midelin.app.wiki.search.tracking.SearchClickInfo
import com.midelin.app.wiki.search.tracking.SearchType
import com.midelin.app.wiki.search.tracking.TopPageClickInfo
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class TopPageItemManager(private val itemClickObserver: Observer<SearchClickInfo>) : ViewHolderManager<TopPageItem>() {
    override fun createViewHolder(view: View): BaseViewHolder<TopPageItem> {
        return TopPageItemViewHolder(view)
    }

    override fun handles(item: Any): Boolean = item is TopPageItem

    override fun getLayout(): Int {
        // Shares item_search_base with suggestion rows, so only the title view is bound.
        return R.layout.item_search_base
    }

    private inner class TopPageItemViewHolder(itemView: View) : BaseViewHolder<TopPageItem>(itemView) {

        private val title: TextView = itemView.findViewById(R.id.title)
        private val disposable = CompositeDisposable()

        override fun bind(item: TopPageItem) {
            title.text = item.title
            // position is offset by one because of the header row
            val observable = itemView.clicks().map { TopPageClickInfo(item.title, adapterPosition - 1, SearchType.TOP_ARTICLES) }
            disposable.add(observable.subscribe { itemClickObserver.onNext(it) })
        }

        override fun recycle() {
            // Stops click delivery for the previous item when the holder is reused.
            disposable.clear()
        }
    }
}
