/*
 * Renders the news section of the global search results as one recycler row: a fixed title, an
 * optional "see all" button showing the total hit count, and a nested vertical list with the first
 * few news items. The outer adapter creates SummaryResultNewsViewHolder for each SummaryResultNews
 * item. Each holder owns a nested Adapter whose single GlobalSearchNewsManager renders the news
 * entries. Item taps go to itemClickCallback and "see all" taps go to seeAllCallback. The see-all
 * click subscription lives in the holder's CompositeDisposable until recycle clears it.
 */
package com.midelin.app.search.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midelin.app.R
import com.midelin.app.search.domain.GlobalSearchNews
import com.midelin.app.search.domain.SummaryResultNews
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.vignette.Vignette
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider

import io.reactivex.disposables.CompositeDisposable

class SummaryResultNewsManager(
    private val seeAllCallback: () -> Unit,
    private val itemClickCallback: (GlobalSearchNews, Int) -> Unit,
    private val vignette: Vignette,
    private val themeDecorator: ThemeDecorator,
    private val durationProvider: DurationProvider
) : ViewHolderManager<SummaryResultNews>() {

    override fun createViewHolder(view: View): BaseViewHolder<SummaryResultNews> = SummaryResultNewsViewHolder(view)

    /**
     * Claims only SummaryResultNews instances, so other result types fall to the adapter's other
     * managers.
     */
    override fun handles(item: Any) = item is SummaryResultNews

    override fun getLayout() = R.layout.item_global_search_section

    private inner class SummaryResultNewsViewHolder(itemView: View) :
            BaseViewHolder<SummaryResultNews>(itemView) {
        private val titleTextView: TextView = itemView.findViewById(R.id.section_title)
        private val seeAllButton: TextView = itemView.findViewById(R.id.section_see_all)
        private val articlesListView: RecyclerView = itemView.findViewById(R.id.result_list)

        /**
         * Built once per holder and reused across binds, so rebinding only swaps the list contents
         * instead of recreating the nested adapter.
         */
        private val adapter = Adapter(listOf(GlobalSearchNewsManager(itemView.context, itemClickCallback,
                vignette, themeDecorator, durationProvider)))

        /**
         * Holds the see-all click subscription from bind until recycle disposes it.
         */
        private val disposable = CompositeDisposable()

        init {
            articlesListView.layoutManager = LinearLayoutManager(itemView.context)
            articlesListView.adapter = adapter
        }

        override fun bind(item: SummaryResultNews) {

            titleTextView.text = itemView.context.getString(R.string.global_search_news)

            // Shown only when there are more hits than the three listed inline: totalCount 3 hides
            // it, 4 gives "(4)", 1500 gives "(999+)".
            if (item.totalCount > NUMBER_OF_ITEMS) {
                seeAllButton.setVisible(true)
                val maxCount = if (item.totalCount > MAX_COUNT) "${MAX_COUNT}+" else item.totalCount.toString()
                seeAllButton.text = "${itemView.context.getText(R.string.interest_see_all)} ($maxCount)"
                // Throttled with the provider's duration for 500 so rapid repeated taps fire
                // seeAllCallback once; the subscription is kept until recycle.
                seeAllButton.throttledClicks(durationProvider.getDuration(500))
                        .subscribe { seeAllCallback() }
                        .addTo(disposable)
            } else {
                seeAllButton.setVisible(false)
            }

            // The list is capped at NUMBER_OF_ITEMS entries even when newsAndStories holds more;
            // the rest are reachable through "see all".
            adapter.call(item.newsAndStories.take(NUMBER_OF_ITEMS))
        }

        override fun recycle() {
            // clear disposes the click subscription but leaves the container usable, so the same
            // holder can subscribe again on its next bind.
            disposable.clear()
        }

    }

    private companion object {
        const val NUMBER_OF_ITEMS = 3
        const val MAX_COUNT = 999
    }

}
