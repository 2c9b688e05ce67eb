/*
 * Supplies the feed row for LanguageItem entries and sends taps on the row's close icon to the
 * observer given to the constructor. Each view holder subscribes to its close icon on bind and
 * drops that subscription on recycle.
 */
package com.midelin.app.feed.adapter.language

import android.view.View
import com.midelin.app.R
import com.midelin.app.feed.interrupter.language.LanguageItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class LanguageInterruptItemManager(private val closeClickObserver: Observer<Unit>) : ViewHolderManager<LanguageItem>() {

    override fun getLayout(): Int = R.layout.item_language_interrupt

    override fun handles(item: Any): Boolean {
        return item is LanguageItem
    }

    override fun createViewHolder(view: View): BaseViewHolder<LanguageItem> {
        return LanguageInterruptViewHolder(view)
    }

    private inner class LanguageInterruptViewHolder(itemView: View) : BaseViewHolder<LanguageItem>(itemView) {
        private val compositeDisposable = CompositeDisposable()
        private val closeButton: View

        init {
            this.closeButton = itemView.findViewById(R.id.icon_close)
        }

        /**
         * Each bind adds one more click subscription. Recycle must run before the holder is bound
         * again, or every tap would be forwarded once per extra subscription.
         */
        override fun bind(item: LanguageItem) {
            compositeDisposable.add(
                    closeButton.clicks()
                            .subscribe { closeClickObserver.onNext(it) })
        }

        override fun recycle() {
            compositeDisposable.clear()
        }
    }
}
