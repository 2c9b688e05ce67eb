/*
 * Binds suggestion rows. Each holder shows the suggestion title and turns row clicks into
 * SuggestionClickInfo values tagged SearchType.SUGGESTIONS. These are pushed into the observer
 * passed to the manager. bind adds the click subscription and recycle clears it.
 */
package com.midelin.app.wiki.search.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.wiki.search.model.SuggestionItem
import com.midelin.app.wiki.search.tracking.SearchClickInfo
import com.midelin.app.wiki.search.tracking.SearchType
import com.midelin.app.wiki.search.tracking.SuggestionClickInfo
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class SuggestionItemManager(
        private val itemClickObserver: Observer<SearchClickInfo>) : ViewHolderManager<SuggestionItem>() {
    override fun createViewHolder(view: View): BaseViewHolder<SuggestionItem> {
        return SuggestionItemViewHolder(view)
    }

    override fun handles(item: Any): Boolean = item is SuggestionItem

    override fun getLayout(): Int {
        return R.layout.item_search_base
    }

    private inner class SuggestionItemViewHolder(itemView: View) : BaseViewHolder<SuggestionItem>(itemView) {

        private val title = itemView.findViewById<TextView>(R.id.title)
        private var disposable = CompositeDisposable()

        override fun bind(item: SuggestionItem) {
            title.text = item.title
            // The position is read when the click fires, and no header offset is subtracted here.
            val observable = itemView.clicks().map { (SuggestionClickInfo(item.title, adapterPosition, SearchType.SUGGESTIONS)) }
            // Clicks reach the observer through onNext only; nothing here completes or errors it.
            disposable.add(observable.subscribe { itemClickObserver.onNext(it) })
        }

        override fun recycle() {
            // Disposes the click subscription before reuse, and the CompositeDisposable stays
            // usable for the next bind.
            disposable.clear()
        }
    }
}
