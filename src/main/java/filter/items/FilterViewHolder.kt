/*
 * Binds a FilterItem to a filter bar row with a button that opens filters, a count of selected
 * filters and a New/Hot sort toggle. bind wires click streams into one CompositeDisposable and
 * recycle clears them. Each bind must therefore be followed by recycle before the holder is bound
 * again, or every stale subscription would fire too. Sort clicks change the highlighted label at
 * once but reach FilterCallback only after a debounce, on the main scheduler.
 */
package filter.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DurationConverter
import app.list.RecyclableViewHolder
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.addTo
import app.ui.extensions.setVisibleOrGone
import com.cydanix.discussions.data.ThreadSortType
import com.midelin.app.R
import discussion.category.FilterCallback
import discussion.theme.ThemeApplier
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class FilterViewHolder(
        itemView: View,
        private val filterCallback: FilterCallback,
        private val themeDecorator: ThemeApplier,
        private val schedulerProvider: SchedulerProvider,
        private val durationProvider: DurationConverter
) : RecyclerView.ViewHolder(itemView), RecyclableViewHolder {

    /**
     * Holds every click subscription made in bind and bindSortButton; only recycle clears it.
     */
    private val disposables = CompositeDisposable()
    private val filterButton = itemView.findViewById<View>(R.id.filter_item_open_button)
    private val newButton = itemView.findViewById<TextView>(R.id.filter_item_sort_new)
    private val hotButton = itemView.findViewById<TextView>(R.id.filter_item_sort_hot)
    private val sortButton = itemView.findViewById<View>(R.id.filter_item_sort_button)
    private val filtersCountText = itemView.findViewById<TextView>(R.id.filter_item_selected_filter_count)

    /**
     * Runs once per holder, unlike the label styling in bind, which repeats on every bind.
     */
    init {
        themeDecorator.styleBackground(sortButton)
        themeDecorator.styleRipple(filterButton)
    }

    private fun bindSortButton(item: FilterItem) {
        val sitedId = item.filterSiteId

        // The first highlight follows the callback's stored type: HOT selects hotButton, and any
        // other type selects newButton.
        val isHot = filterCallback.getSortType(sitedId) == ThreadSortType.HOT
        newButton.isSelected = !isHot
        hotButton.isSelected = isHot

        // A click maps to true when the stored type is NEW, which means switch to HOT. doOnNext
        // updates the highlight right away, before the debounce.
        sortButton.clicks()
                .map { filterCallback.getSortType(sitedId) == ThreadSortType.NEW }
                .doOnNext { applySelectedState(it) }
                .debounce(durationProvider.convert(THROTTLE_COOLDOWN_MS), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe { switchToHot ->
                    val sortType = if (switchToHot) {
                        ThreadSortType.HOT
                    } else {
                        ThreadSortType.NEW
                    }
                    // Only the last click of a burst arrives here, once no click has come for the
                    // converted THROTTLE_COOLDOWN_MS window. Its value was read from the
                    // callback's type at click time.
                    filterCallback.onSortTypeSelected(sortType, sitedId)
                }
                .addTo(disposables)
    }

    private fun applySelectedState(isHot: Boolean) {
        newButton.isSelected = !isHot
        hotButton.isSelected = isHot
    }

    /**
     * Must run before the holder is bound again, because bind adds subscriptions without removing
     * the old ones.
     */
    override fun recycle() {
        disposables.clear()
    }

    fun bind(item: FilterItem) {
        filterButton.clicks()
                .subscribe { filterCallback.onFilterClicked() }
                .addTo(disposables)

        filterButton.setVisibleOrGone(item.hasFilterOption)

        // A count of 0 hides the label. Otherwise a count of 3 shows as "(3)". The text is set
        // even while the label is hidden.
        filtersCountText.setVisibleOrGone(item.selectedFiltersCount > 0)
        filtersCountText.text = String.format("(%d)", item.selectedFiltersCount)

        bindSortButton(item)

        themeDecorator.styleSelectableText(newButton)
        themeDecorator.styleSelectableText(hotButton)
    }

    companion object {
        private const val THROTTLE_COOLDOWN_MS = 500L
    }
}
