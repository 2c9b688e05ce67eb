/*
 * Shows an error row with a message and a retry button, and forwards each retry tap to the
 * observer passed in. The manager supplies the layout, the view type id and the ErrorItem type
 * check. Its view holder picks the message from the item's no-connection flag and subscribes to
 * button clicks in bind, and recycle clears those subscriptions. Each tap sends true when the row
 * sits at adapter position 0 and false otherwise.
 */
package com.midelin.app.wiki.category.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.wiki.category.data.ErrorItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

/**
 * retryObserver gets one Boolean per retry tap, and every view holder this manager creates shares
 * it.
 */
class ErrorItemManager(private val retryObserver: Observer<Boolean>) : ViewHolderManager<ErrorItem>() {

    private inner class ErrorItemViewHolder constructor(itemView: View) : BaseViewHolder<ErrorItem>(itemView) {

        private val errorMessage: TextView = itemView.findViewById(R.id.retry_message)
        private val retryBtn: View = itemView.findViewById(R.id.retry_button)
        /**
         * Collects the click subscriptions made in bind so that recycle can dispose them all at
         * once.
         */
        private val compositeDisposable = CompositeDisposable()

        override fun bind(item: ErrorItem) {
            if (item.isNoConnectionError) {
                errorMessage.setText(R.string.no_connection_short)
            } else {
                errorMessage.setText(R.string.something_went_wrong)
            }
            // Emits whether the error item is the first one in the list
            val retryDisposable = retryBtn.clicks()
                    .map { adapterPosition == 0 }
                    .subscribe { retryObserver.onNext(it) }
            // Each bind adds another subscription, so recycle must clear the container, or a
            // reused row would report taps once per past binding.
            compositeDisposable.add(retryDisposable)
        }

        override fun recycle() {
            compositeDisposable.clear()
        }
    }

    companion object {
        /**
         * getViewTypeId returns this fixed id for every error row.
         */
        val ERROR_ITEM_VIEW_TYPE = 595200578
    }

    override fun getLayout() = R.layout.item_retry

    override fun getViewTypeId() = ERROR_ITEM_VIEW_TYPE

    override fun handles(item: Any?) = item is ErrorItem

    override fun createViewHolder(view: View): BaseViewHolder<ErrorItem> {
        return ErrorItemViewHolder(view)
    }
}
