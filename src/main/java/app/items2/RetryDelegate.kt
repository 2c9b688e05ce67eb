/*
 * Adapter delegate for ErrorItem rows that shows either a no-connection or a generic error message
 * and forwards retry button clicks to retryObserver. Each holder keeps its click subscriptions in
 * a CompositeDisposable that unbind clears, so every bind has to be followed by unbind before the
 * next bind, or click subscriptions pile up.
 */
package app.items2

import android.view.View
import android.widget.TextView
import app.feed4.ErrorItem
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class RetryDelegate(private val retryObserver: Observer<Boolean>) :
    DelegateAdapter<ErrorItem>() {

    override fun getViewType(): Int = Companion.viewType

    override fun getLayoutId(): Int = R.layout.item_retry

    override fun createViewHolder(view: View): BaseViewHolder<ErrorItem> = RetryViewHolder(view)

    override fun isForViewType(item: Any): Boolean = item is ErrorItem

    inner class RetryViewHolder(itemView: View) : BaseViewHolder<ErrorItem>(itemView) {
        private val disposables = CompositeDisposable()

        private val messageView: TextView = itemView.findViewById(R.id.retry_message)
        private val retryButton: View = itemView.findViewById(R.id.retry_button)

        /**
         * clear, unlike dispose, leaves the composite usable, so the next bind can add a new
         * subscription to it.
         */
        override fun unbind() = disposables.clear()

        override fun bind(item: ErrorItem) {
            if (item.isNoConnectionError) {
                messageView.setText(R.string.no_connection_short)
            } else {
                messageView.setText(R.string.something_went_wrong)
            }
            disposables.add(retryButton.clicks().subscribe {
                // Emits true only when the error row is at adapter position zero, so the observer
                // learns whether the failed row is the first in the list.
                retryObserver.onNext(adapterPosition == 0)
            })
        }
    }

    companion object {
        val viewType = RetryDelegate::class.java.name.hashCode()
    }
}
