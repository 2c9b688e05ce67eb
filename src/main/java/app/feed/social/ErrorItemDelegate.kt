/*
 * Shows an ErrorCard as a list row and turns taps on the whole row into retry signals. The
 * delegate claims items by type and creates one holder per view. On bind, the holder picks the
 * message from the card's no-connection flag and subscribes to row clicks, sending each one to the
 * shared observer. Unbind must run before the holder is bound again, because bind replaces the
 * stored subscription without disposing it.
 */
package app.feed.social

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import app.feed.card2.ErrorCard
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import io.reactivex.disposables.Disposable
import io.reactivex.Observer

class ErrorItemDelegate(
        private val retryClickObserver: Observer<Boolean>
) : DelegateAdapter<ErrorCard>() {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getLayoutId(): Int = R.layout.item_error

    override fun createViewHolder(view: View): BaseViewHolder<ErrorCard> =
        ErrorItemViewHolder(view, retryClickObserver)

    override fun isForViewType(item: Any?): Boolean = item is ErrorCard

    companion object {
        /**
         * Hashing the class name gives a fixed view type for this class, which defaultViewType
         * also exposes.
         */
        private val VIEW_TYPE = ErrorItemDelegate::class.java.name.hashCode()

        fun defaultViewType() = VIEW_TYPE
    }


    private class ErrorItemViewHolder(
            itemView: View, private val retryClickObserver: Observer<Boolean>
    ) : BaseViewHolder<ErrorCard>(itemView) {

        private var subscription: Disposable? = null
        private val errorMessageView = itemView.findViewById<TextView>(R.id.error_message)

        override fun unbind() {
            subscription?.dispose()
            subscription = null
        }

        override fun bind(item: ErrorCard) {
            errorMessageView.setText(
                if (item.isNoConnectionError) R.string.no_connection_short else R.string.something_went_wrong
            )

            // Each click sends the bound card's isInitError, so the observer can tell an
            // initial-load failure from a later one.
            subscription = itemView.clicks().map { item.isInitError }
                    .subscribe {
                        retryClickObserver.onNext(it)
                    }
        }
    }
}
