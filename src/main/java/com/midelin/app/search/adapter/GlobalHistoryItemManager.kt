/*
 * Binds recent-search history rows in a recycler adapter. Each row shows the stored query and
 * forwards throttled taps to the supplied callback on the main scheduler, together with the row's
 * adapter position. Each view holder keeps its click subscription in a CompositeDisposable that
 * recycle clears. A reused row therefore stops reporting taps for the item it showed before.
 */
package com.midelin.app.search.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.search.history.GlobalSearchHistoryItem
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class GlobalHistoryItemManager(
    private val clickCallback: (GlobalSearchHistoryItem, Int) -> Unit,
    private val durationProvider: DurationProvider,
    private val schedulerProvider: SchedulerProvider
): ViewHolderManager<GlobalSearchHistoryItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<GlobalSearchHistoryItem> {
        return GlobalHistoryViewHolder(view)
    }

    override fun handles(item: Any?): Boolean = item is GlobalSearchHistoryItem

    override fun getLayout(): Int = R.layout.item_history

    private inner class GlobalHistoryViewHolder(
        itemView: View
    ): BaseViewHolder<GlobalSearchHistoryItem>(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val disposable = CompositeDisposable()

        override fun bind(item: GlobalSearchHistoryItem) {
            title.text = item.query
            // getDuration(500L) gives the throttle window in milliseconds; further taps inside the
            // window after the first are dropped.
            itemView.clicks()
                .throttleFirst(durationProvider.getDuration(500L), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe {
                    // adapterPosition is read when the tap arrives, not at bind time, so it
                    // reflects where the row sits now.
                    clickCallback(item, adapterPosition)
                }
                .addTo(disposable)
        }

        /**
         * Every bind adds a subscription, so a holder rebound without this clear would fire the
         * callback for earlier items as well.
         */
        override fun recycle() {
            disposable.clear()
        }
    }
}
