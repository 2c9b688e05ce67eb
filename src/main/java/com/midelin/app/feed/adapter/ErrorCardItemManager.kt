/*
 * Supplies an error row to a recycler adapter: it matches ErrorCard items, inflates item_error,
 * and builds a holder that shows a no-connection or generic message and forwards each tap on the
 * row to the retry observer as a Boolean. The click subscription is made in bind and disposed in
 * recycle.
 */
package com.midelin.app.feed.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.feed.data.ErrorCard
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ErrorCardItemManager(private val retryClickObserver: Observer<Boolean>) :
        ViewHolderManager<ErrorCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<ErrorCard> =
            ErrorCardViewHolder(view, retryClickObserver)

    override fun handles(item: Any?) = item is ErrorCard

    override fun getViewTypeId() = ERROR_ITEM_VIEW_TYPE

    override fun getLayout() = R.layout.item_error

    private class ErrorCardViewHolder(
            itemView: View,
            val retryClickObserver: Observer<Boolean>) :
            BaseViewHolder<ErrorCard>(itemView) {

        private val message = itemView.findViewById<TextView>(R.id.error_message)

        private var subscription: Disposable? = null

        override fun bind(item: ErrorCard) {

            message.setText(
                    if (item.isNoConnectionError) R.string.no_connection_short
                    else R.string.something_went_wrong)

            // The value sent is item.isInitError of the card bound when the subscription was made,
            // whatever message is shown.
            subscription = itemView.clicks()
                    .map { item.isInitError }
                    .subscribe(retryClickObserver::onNext)
        }

        override fun recycle() {
            // Disposing here stops taps on a reused view from sending the previous card's flag.
            subscription?.dispose()
            subscription = null
        }
    }

    companion object {
        val ERROR_ITEM_VIEW_TYPE = 723354066
    }
}
