/*
 * Shows a filter row in the thread list by delegating to FilterItemViewHolder. The manager claims
 * only FilterItem values and inflates the filter layout. Its holder forwards bind and recycle to
 * the wrapped holder, passing along the callback, theme decorator, scheduler provider and duration
 * provider given to this manager. That lets the shared filter row work inside this list's
 * ViewHolderManager-based adapter.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.filter.FilterItem
import com.cydanix.discussions.adapter.filter.FilterItemViewHolder
import com.cydanix.discussions.post.threadlist.filter.FilterCallback
import com.cydanix.discussions.theme.DiscussionThemeDecorator

class FilterViewHolderManager(
        private val filterCallback: FilterCallback,
        private val themeDecorator: DiscussionThemeDecorator,
        private val schedulerProvider: SchedulerProvider,
        private val durationProvider: DurationProvider
) : ViewHolderManager<FilterItem>() {

    override fun getLayout(): Int = R.layout.thread_filter_item_layout

    override fun createViewHolder(view: View): BaseViewHolder<FilterItem> =
            FilterViewHolder(view)

    override fun handles(item: Any?): Boolean = item is FilterItem

    private inner class FilterViewHolder(view: View) : BaseViewHolder<FilterItem>(view) {

        /**
         * Created once per view and kept for the holder's lifetime, so one FilterItemViewHolder
         * handles every item bound to this view.
         */
        private val filterItemViewHolder =
                FilterItemViewHolder(view,
                        filterCallback,
                        themeDecorator,
                        schedulerProvider,
                        durationProvider)

        /**
         * All binding logic lives in the wrapped holder.
         */
        override fun bind(item: FilterItem) {
            filterItemViewHolder.bind(item)
        }

        /**
         * Forwarded so the wrapped holder can release whatever it set up in bind before the view
         * is reused.
         */
        override fun recycle() {
            filterItemViewHolder.recycle()
        }
    }
}
