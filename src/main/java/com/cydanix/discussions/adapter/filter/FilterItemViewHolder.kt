/*
 * Binds the filter bar row: a filter button with a selected-count badge and a two-state NEW/HOT
 * sort toggle, all reporting to FilterCallback. The constructor applies theme styling once. bind
 * subscribes click streams into a shared CompositeDisposable and sets visibility and selection
 * from the item and the callback's current sort type. Those subscriptions live until recycle
 * clears them, so recycle must run before the holder is bound again.
 */
package com.cydanix.discussions.adapter.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.Recyclable
import app.core.DurationConverter as DurationProvider
import com.midelin.app.R
import com.cydanix.discussions.data.ThreadSortType
import discussion.category.FilterCallback
import discussion.theme.ThemeApplier as DiscussionThemeDecorator
import filter.items.FilterItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class FilterItemViewHolder(
    itemView: View,
    private val filterCallback: FilterCallback,
    private val themeDecorator: DiscussionThemeDecorator,
    private val schedulerProvider: SchedulerProvider,
    private val durationProvider: DurationProvider
) : RecyclerView.ViewHolder(itemView), Recyclable {

    private val disposables = CompositeDisposable()
    private val filterButton: View = itemView.findViewById(R.id.filter_button)
    private val newButton: TextView = itemView.findViewById(R.id.new_button)
    private val hotButton: TextView = itemView.findViewById(R.id.hot_button)
    private val sortButton: View = itemView.findViewById(R.id.sort_button)
    private val filtersCountText: TextView =
        itemView.findViewById(R.id.filter_button_count_text)

    init {
        themeDecorator.styleBackground(sortButton)
        themeDecorator.styleRipple(filterButton)
    }

    fun bind(item: FilterItem) {
        filterButton.clicks()
            .subscribe { filterCallback.onFilterClicked() }
            .addTo(disposables)

        filterButton.setVisible(item.hasFilterOption)
        // The badge shows only for a positive count: with 3 selected it reads "(3)", and at 0 it
        // is hidden though its text is still set to "(0)".
        filtersCountText.setVisible(item.selectedFiltersCount > 0)
        filtersCountText.text = String.format(COUNT_FORMAT, item.selectedFiltersCount)

        bindSortButton(item)

        themeDecorator.styleSelectableText(newButton)
        themeDecorator.styleSelectableText(hotButton)
    }

    private fun bindSortButton(item: FilterItem) {
        val filterSiteId = item.filterSiteId
        // Selection follows the callback's stored sort type for this site, so any type other than
        // HOT shows NEW as selected.
        val isHot = filterCallback.getSortType(filterSiteId) == ThreadSortType.HOT
        newButton.isSelected = !isHot
        hotButton.isSelected = isHot

        // Each click emits true when the current type is NEW, meaning the toggle moves to HOT. The
        // selection flips at once, and the callback fires only after the converted 500 ms delay.
        // observeOn brings it back to the main scheduler because delay emits on RxJava's
        // computation scheduler.
        sortButton.clicks()
            .map { filterCallback.getSortType(filterSiteId) == ThreadSortType.NEW }
            .doOnNext(setButtonState())
            .delay(durationProvider.convert(500), TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe { switchToHot: Boolean ->
                if (switchToHot) {
                    filterCallback.onSortTypeSelected(ThreadSortType.HOT, filterSiteId)
                } else {
                    filterCallback.onSortTypeSelected(ThreadSortType.NEW, filterSiteId)
                }
            }
            .addTo(disposables)
    }

    /**
     * The flag means HOT is the target, so exactly one of the two labels is selected.
     */
    private fun setButtonState() = Consumer { isHot: Boolean ->
        newButton.isSelected = !isHot
        hotButton.isSelected = isHot
    }

    override fun recycle() {
        // clear, unlike dispose, leaves the container usable for the next bind.
        disposables.clear()
    }

    companion object {
        private const val COUNT_FORMAT = "(%d)"
    }

}
