/*
 * Renders the interests part of a global search summary as one list row: a title, a see-all label
 * that appears only when there are more than three results, and a nested three-column grid of at
 * most three interests. Each view holder owns its own CategoryListAdapter and a
 * CompositeDisposable for the see-all click stream. bind fills both for an item, and unbind
 * empties them when the row is recycled.
 */
package app.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DurationConverter
import app.interest2.InterestDelegate
import app.interests.presentation.GlobalSearchSource
import app.interests.presentation.InterestActions
import app.list.BaseViewHolder
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import app.list.disposeVisible
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import app.ui.extensions.dpToPx
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R
import com.midelin.app.search.domain.SummaryResultInterests
import io.reactivex.disposables.CompositeDisposable
import vignette.VignetteUrlBuilder

/**
 * Every view holder this delegate creates shares these values, and seeAllCallback fires on a
 * throttled tap of the see-all label.
 */
class SearchInterestsDelegate(
    private val seeAllCallback: () -> Unit,
    private val selectionInterface: InterestActions,
    private val vignette: VignetteUrlBuilder,
    private val durationProvider: DurationConverter
) : DelegateAdapter<SummaryResultInterests>() {

    override fun getLayoutId(): Int = R.layout.item_global_search_section
    override fun isForViewType(item: Any?) = item is SummaryResultInterests
    override fun createViewHolder(view: View): BaseViewHolder<SummaryResultInterests> =
        SearchInterestsViewHolder(
            view
        )

    private companion object;

    private inner class SearchInterestsViewHolder(itemView: View) :
        BaseViewHolder<SummaryResultInterests>(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.section_title)
        private val seeAllView: TextView = itemView.findViewById(R.id.section_see_all)
        private val resultList: RecyclerView = itemView.findViewById(R.id.result_list)
        private val adapter = CategoryListAdapter(
            listOf(
                InterestDelegate(
                    selectionInterface,
                    vignette,
                    GlobalSearchSource
                )
            )
        )
        /**
         * Holds only the see-all click subscription of the item currently bound.
         */
        private var disposables = CompositeDisposable()

        init {
            // Three columns match the three items bind passes in, so the grid fills at most one
            // row.
            resultList.layoutManager = GridLayoutManager(itemView.context, 3)
            resultList.adapter = adapter
            val layoutParams = resultList.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = 16.dpToPx()
            layoutParams.rightMargin = 16.dpToPx()
            // Assigning the params back makes the 16 dp side margins apply to the nested list.
            resultList.layoutParams = layoutParams
        }

        override fun unbind() {
            disposeVisible(resultList)
            adapter.setItems(listOf())
            disposables.clear()
        }

        override fun bind(item: SummaryResultInterests) {
            // Dropping the previous item's subscription first stops a recycled holder from firing
            // stale clicks or stacking listeners.
            disposables.clear()
            disposables = CompositeDisposable()
            titleView.text = itemView.context.getString(R.string.global_search_fandoms)
            // The label appears only when there are more results than the three shown. For
            // totalCount 7 it reads the see-all text followed by (7), while 3 or fewer hides it.
            if (item.totalCount > 3) {
                seeAllView.setVisibleOrGone(true)
                val total = "${itemView.context.getText(R.string.interest_see_all)} (${item.totalCount})"
                seeAllView.text = total
                seeAllView.clicksThrottled(durationProvider.convert(500))
                    .subscribe { seeAllCallback.invoke() }
                    .addTo(disposables)
            } else {
                seeAllView.setVisibleOrGone(false)
            }
            adapter.setItems(item.interests.take(3))
        }
    }
}
