/*
 * Displays the article section of search results: a title, an optional "see all" button with a
 * count, a nested list of up to three articles, and a button for English results. Each view holder
 * builds its own inner `Adapter` around a `GlobalSearchArticleManager`, which receives the outer
 * manager's click callback and dependencies; `bind` only passes new data into it. Both buttons
 * call `seeAllCallback` with a Boolean. "See all" passes the item's `englishFallback`, and the
 * English button always passes true. Subscriptions from both buttons go into one
 * `CompositeDisposable`, which `recycle` clears.
 */
package com.midelin.app.search.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import com.midelin.app.search.GlobalSearchTrackingHelper
import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.search.domain.SummaryResultArticles
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.vignette.Vignette
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import app.core.HtmlConverter
import io.reactivex.disposables.CompositeDisposable

class SummaryResultArticlesManager(
        private val seeAllCallback: (Boolean) -> Unit,
        private val itemClickCallback: (GlobalSearchArticle, Int) -> Unit,
        private val vignette: Vignette,
        private val themeDecorator: ThemeDecorator,
        private val durationProvider: DurationProvider,
        private val spannedParser: HtmlConverter,
        private val showEnglishResultsButton: Boolean,
        private val globalSearchTrackingHelper: GlobalSearchTrackingHelper
) : ViewHolderManager<SummaryResultArticles>() {

    override fun createViewHolder(view: View): BaseViewHolder<SummaryResultArticles> {
        return SummaryResultArticlesViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is SummaryResultArticles
    }

    override fun getLayout(): Int {
        return R.layout.item_global_search_section
    }

    private inner class SummaryResultArticlesViewHolder(itemView: View) : BaseViewHolder<SummaryResultArticles>(itemView) {

        private val titleTextView = itemView.findViewById<TextView>(R.id.section_title)
        private val seeAllButton = itemView.findViewById<TextView>(R.id.section_see_all)
        private val articlesListView = itemView.findViewById<RecyclerView>(R.id.result_list)
        /**
         * Each holder gets one inner adapter when it is constructed. Its rows report clicks to
         * `itemClickCallback`.
         */
        private val adapter = Adapter(listOf(
                GlobalSearchArticleManager(itemView.context,
                        itemClickCallback, vignette, themeDecorator, durationProvider, spannedParser
                )
        ))
        private val englishResultsButton = itemView.findViewById<TextView>(R.id.english_results_button)

        private val disposable = CompositeDisposable()

        init {
            // The layout manager and adapter are attached once here, so later binds only replace
            // the list contents.
            articlesListView.layoutManager = LinearLayoutManager(itemView.context)
            articlesListView.adapter = adapter
        }

        override fun bind(item: SummaryResultArticles) {
            titleTextView.text = itemView.context.getString(R.string.global_search_articles)
            // "See all" appears only when there are more results than the preview shows. A total
            // of 3 hides it; a total of 4 shows "(4)".
            if (item.totalCount > NUMBER_OF_ITEMS) {
                seeAllButton.setVisible(true)
                // Counts above 999 are capped in the label: 999 shows "999" and 1000 shows "999+".
                val numberOfArticles = if (item.totalCount > MAX_COUNT) {
                    "999+"
                } else {
                    item.totalCount.toString()
                }
                seeAllButton.text = "${itemView.context.getText(R.
                        string.interest_see_all)} (${numberOfArticles})"
                seeAllButton.throttledClicks(durationProvider.getDuration(500L))
                        .subscribe {
                            // Passes the item's `englishFallback` flag. The English button below
                            // always passes true.
                            seeAllCallback(item.englishFallback)
                        }
                        .addTo(disposable)
            } else {
                seeAllButton.setVisible(false)
            }

            // Only the first three pages are shown. A shorter list is shown as it is, and an empty
            // one leaves the nested list empty.
            adapter.call(item.pages.take(NUMBER_OF_ITEMS))

            englishResultsButton.throttledClicks(durationProvider.getDuration(500L))
                    .subscribe {
                        seeAllCallback(true)
                    }
                    .addTo(disposable)

            // The button is shown only when the constructor flag allows it and the results are not
            // already an English fallback.
            val isButtonVisible = showEnglishResultsButton && !item.englishFallback
            englishResultsButton.setVisible(isButtonVisible)
            // The impression is logged on every bind that shows the button, so binding the same
            // section again logs it again.
            if (isButtonVisible) globalSearchTrackingHelper.moreEngArticlesImpression()
        }

        override fun recycle() {
            // Clears both button subscriptions. The nested adapter's rows are not touched here.
            disposable.clear()
        }

    }

    private companion object {
        /**
         * This number is both the preview length and the threshold above which "see all" appears.
         */
        const val NUMBER_OF_ITEMS = 3
        const val MAX_COUNT = 999
    }
}
