/*
 * Shows one past search query per row and forwards taps to clickCallback together with the row's
 * position. Clicks pass through throttleFirst, so only the first tap in each window gets through,
 * and they are observed on the scheduler's main thread. Each bind replaces the disposable set, and
 * unbind clears it.
 */
package app.search.adapter

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import app.core.DurationConverter
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.search4.GlobalSearchHistoryItem
import app.ui.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

class HistoryItemDelegate(
    private val clickCallback: (GlobalSearchHistoryItem, Int) -> Unit,
    private val durationProvider: DurationConverter,
    private val schedulerProvider: SchedulerProvider
) : DelegateAdapter<GlobalSearchHistoryItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<GlobalSearchHistoryItem> =
        HistoryViewHolder(view)

    override fun getLayoutId(): Int = R.layout.item_history

    override fun isForViewType(item: Any?): Boolean = item is GlobalSearchHistoryItem

    inner class HistoryViewHolder(itemView: View) : BaseViewHolder<GlobalSearchHistoryItem>(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)

        private var bindDisposable = CompositeDisposable()

        override fun bind(item: GlobalSearchHistoryItem) {
            // Rebuilt after disposal because a disposed CompositeDisposable rejects additions by
            // disposing them at once.
            bindDisposable.dispose()
            bindDisposable = CompositeDisposable()

            titleView.text = item.query

            // Throttled clicks, delivered on the provider's scheduler
            itemView.clicks()
                .throttleFirst(durationProvider.convert(500), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe {
                    // adapterPosition is read when the tap happens, so it may be NO_POSITION (-1)
                    // for a row being removed.
                    clickCallback(item, adapterPosition)
                }
                .addTo(bindDisposable)
        }

        /**
         * clear keeps the composite usable, while bind disposes it and makes a new one anyway.
         */
        override fun unbind() = bindDisposable.clear()

    }
}
