/*
 * Shows the article section of the search summary as a row that holds a nested RecyclerView with
 * up to three GlobalSearchArticle rows. Each holder builds its own CategoryListAdapter once,
 * backed by a single GlobalSearchArticleDelegate, and passes itemClickCallback down to it. On bind
 * it sets the title and a "see all" link with a capped count, fills the nested list, and shows an
 * English-results button based on showEnglishResultsButton and the item's englishFallback flag.
 * Both buttons call seeAllCallback, and unbind empties the nested list and drops the click
 * subscriptions.
 */
package app.search.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import app.core.DurationConverter
import app.core.HtmlConverter
import app.list.BaseViewHolder
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import app.list.disposeVisible
import app.search.SearchTracker
import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.search.domain.SummaryResultArticles
import app.theme.ThemeStyler
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import app.ui.extensions.setVisibleOrGone
import vignette.VignetteUrlBuilder
import io.reactivex.disposables.CompositeDisposable

class SummarySectionDelegate(
    private val seeAllCallback: (isEnfallback: Boolean) -> Unit,
    private val itemClickCallback: (items: GlobalSearchArticle, pos: Int) -> Unit,
    private val vignette: VignetteUrlBuilder,
    private val themeDecorator: ThemeStyler,
    private val durationProvider: DurationConverter,
    private val spannedParser: HtmlConverter,
    private val showEnglishResultsButton: Boolean,
    private val globalSearchTrackingHelper: SearchTracker
) : DelegateAdapter<SummaryResultArticles>() {

    override fun createViewHolder(view: View): BaseViewHolder<SummaryResultArticles> =
        SummarySectionViewHolder(view)

    override fun getLayoutId(): Int = R.layout.item_global_search_section

    override fun isForViewType(item: Any?): Boolean = item is SummaryResultArticles

    inner class SummarySectionViewHolder(itemView: View) : BaseViewHolder<SummaryResultArticles>(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.section_title)
        private val seeAllView: TextView = itemView.findViewById(R.id.section_see_all)
        private val resultList: RecyclerView = itemView.findViewById(R.id.result_list)
        /**
         * Created in init, not per bind, so each holder reuses one nested adapter across every
         * item it shows.
         */
        private val adapter: CategoryListAdapter
        private val englishButton: TextView = itemView.findViewById(R.id.english_results_button)

        private var bindDisposable = CompositeDisposable()

        /**
         * The delegate's own constructor values are passed into the nested article delegate, so
         * article rows share its image builder, theme, timing and HTML converter.
         */
        init {
            adapter = CategoryListAdapter(
                listOf(
                    GlobalSearchArticleDelegate(
                        itemView.context,
                        itemClickCallback,
                        vignette,
                        themeDecorator,
                        durationProvider,
                        spannedParser
                    )
                )
            )

            resultList.layoutManager = LinearLayoutManager(itemView.context)
            resultList.adapter = adapter
        }

        override fun bind(item: SummaryResultArticles) {
            // The disposed set is replaced, or the addTo calls below would dispose their
            // subscriptions at once.
            bindDisposable.dispose()
            bindDisposable = CompositeDisposable()

            titleView.text = itemView.context.getString(R.string.global_search_articles)

            // Three or fewer results fit in the preview, so the link is only shown above three;
            // for example 4 shows "(4)" and 1200 shows "(999+)".
            if (item.totalCount > 3) {
                seeAllView.setVisibleOrGone(true)
                val itemCount = if (item.totalCount > 999) "999+" else "${item.totalCount}"
                seeAllView.text = "${itemView.context.getText(R.string.interest_see_all)} ($itemCount)"
                seeAllView.clicksThrottled(durationProvider.convert(500))
                    .subscribe {
                        // Passes the item's own englishFallback flag, while the English button
                        // below always passes true.
                        seeAllCallback(item.englishFallback)
                    }
                    .addTo(bindDisposable)
            } else {
                // No click listener is added in this branch, and the previous bind's listener was
                // already disposed above.
                seeAllView.setVisibleOrGone(false)
            }

            // Only a preview of the first three articles is listed in the section
            adapter.setItems(item.pages.take(3))

            // Subscribed on every bind, even when the button ends up gone.
            englishButton.clicksThrottled(durationProvider.convert(500))
                .subscribe { seeAllCallback(true) }
                .addTo(bindDisposable)
            // True only when the feature flag is on and the shown results are not already the
            // English fallback.
            val toggleEnglishBtn = showEnglishResultsButton && !item.englishFallback
            englishButton.setVisibleOrGone(toggleEnglishBtn)
            if (toggleEnglishBtn) {
                // Runs on each bind that shows the button, so rebinding the row calls it again.
                globalSearchTrackingHelper.trackSearchClose()
            }
        }

        override fun unbind() {
            // The nested rows are handled before the list is emptied, so their holders are
            // processed while they are still attached.
            disposeVisible(resultList)
            adapter.setItems(emptyList())

            // clear is used here, and the next bind disposes and replaces the set anyway.
            bindDisposable.clear()
        }

    }


}
