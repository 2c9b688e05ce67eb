/*
 * Hands each filter row to a FilterItemViewHolder that is built once per holder with the filter
 * callback, theme, scheduler provider and duration converter. Bind and recycle are passed through
 * unchanged, so all row behavior lives in that binder.
 */
package app.discussions.adapter

import app.core.DurationConverter
import app.list.BaseViewHolder
import discussion.category.FilterCallback
import discussion.theme.ThemeApplier
import filter.items.FilterItem
import com.cydanix.discussions.adapter.filter.FilterItemViewHolder as FilterItemBinder
import com.midelin.app.R.layout as LayoutIds
import com.midelin.core.scheduler.SchedulerProvider

class FilterSection(private val filterCallback: FilterCallback,
                    private val themeDecorator: ThemeApplier,
                    private val schedulerProvider: SchedulerProvider,
                    private val durationProvider: DurationConverter) : app.list.DelegateAdapter<filter.items.FilterItem>() {

    override fun createViewHolder(view: android.view.View): BaseViewHolder<FilterItem> = FilterViewHolder(view)

    override fun getLayoutId(): Int = LayoutIds.thread_filter_item_layout

    override fun isForViewType(item: Any?): Boolean = item is FilterItem

    private inner class FilterViewHolder(view: android.view.View) : BaseViewHolder<FilterItem>(view) {

        /**
         * Created when the holder is constructed, so one binder instance serves every FilterItem
         * this row is bound to.
         */
        private val filterView = FilterItemBinder(view, filterCallback, themeDecorator, schedulerProvider, durationProvider)

        override fun recycle() {
            filterView.recycle()
        }

        override fun bind(item: FilterItem) {
            filterView.bind(item)
        }
    }
}
