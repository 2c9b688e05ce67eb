/*
 * Renders the news part of a global search summary as one list row: a title, a see-all label with
 * a capped result count, and a vertical nested list of at most three news entries. Each view
 * holder owns a CategoryListAdapter wrapping a GlobalSearchNewsDelegate, which receives the item
 * click callback, and a CompositeDisposable holding the see-all click subscription. bind fills
 * these, and unbind empties them on recycling.
 */
package app.search.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DurationConverter
import app.list.BaseViewHolder
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import app.list.disposeVisible
import app.theme.ThemeStyler
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R
import com.midelin.app.search.domain.GlobalSearchNews
import com.midelin.app.search.domain.SummaryResultNews
import io.reactivex.disposables.CompositeDisposable
import vignette.VignetteUrlBuilder

/**
 * itemClickCallback is passed to the nested news delegate, so taps on single entries reach it from
 * there rather than from this row.
 */
class SearchNewsDelegate(
    private val seeAllCallback: () -> Unit,
    private val itemClickCallback: (GlobalSearchNews, Int) -> Unit,
    private val vignette: VignetteUrlBuilder,
    private val themeDecorator: ThemeStyler,
    private val durationProvider: DurationConverter
) : DelegateAdapter<SummaryResultNews>() {

    override fun getLayoutId(): Int = R.layout.item_global_search_section
    override fun isForViewType(item: Any?) = item is SummaryResultNews
    override fun createViewHolder(view: View): BaseViewHolder<SummaryResultNews> =
        SearchNewsViewHolder(
            view
        )

    private companion object;

    private inner class SearchNewsViewHolder(itemView: View) :
        BaseViewHolder<SummaryResultNews>(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.section_title)
        private val seeAllView: TextView = itemView.findViewById(R.id.section_see_all)
        private val resultList: RecyclerView = itemView.findViewById(R.id.result_list)
        private val adapter = CategoryListAdapter(
            listOf(
                GlobalSearchNewsDelegate(
                    itemView.context,
                    itemClickCallback,
                    vignette,
                    themeDecorator,
                    durationProvider
                )
            )
        )
        private var disposables = CompositeDisposable()

        init {
            resultList.layoutManager = LinearLayoutManager(itemView.context)
            resultList.adapter = adapter
        }

        override fun unbind() {
            disposeVisible(resultList)
            adapter.setItems(listOf())
            disposables.clear()
        }

        override fun bind(item: SummaryResultNews) {
            // A disposed CompositeDisposable rejects further additions, so a fresh one must
            // replace it before the click subscription below is added.
            disposables.dispose()
            disposables = CompositeDisposable()
            titleView.text = itemView.context.getString(R.string.global_search_news)
            // The label is shown only when there are more than three results, and the count is
            // capped for display: 1500 results reads (999+), while 42 reads (42).
            if (item.totalCount > 3) {
                seeAllView.setVisibleOrGone(true)
                val countText = if (item.totalCount > 999L) "999+" else "${item.totalCount}"
                val total = "${itemView.context.getText(R.string.interest_see_all)} ($countText)"
                seeAllView.text = total
                seeAllView.clicksThrottled(durationProvider.convert(500))
                    .subscribe { seeAllCallback.invoke() }
                    .addTo(disposables)
            } else {
                seeAllView.setVisibleOrGone(false)
            }
            // Only the first three entries go to the nested list, matching the threshold that
            // shows the see-all label.
            adapter.setItems(item.newsAndStories.take(3))
        }
    }

}
