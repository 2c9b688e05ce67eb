/*
 * Renders the error row shown when loading more of a list fails, and turns taps on it into a
 * retry. handles claims only LoadMoreErrorItem values, and getLayout and createViewHolder supply
 * the row. The holder styles the error image and retry text once at creation, subscribes to clicks
 * in bind and drops that subscription in recycle.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.commons.utils.VERY_LONG
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.LoadMoreErrorItem
import com.cydanix.discussions.theme.DiscussionThemeDecorator

import io.reactivex.disposables.Disposable

class LoadMoreErrorViewHolderManager(
    private val themeDecorator: DiscussionThemeDecorator,
    private val durationProvider: DurationProvider,
    private val loadMoreReloadCallback: () -> Unit
) : ViewHolderManager<LoadMoreErrorItem>() {

    override fun getLayout() = R.layout.base_item_error

    override fun createViewHolder(view: View): BaseViewHolder<LoadMoreErrorItem> = LoadMoreErrorViewHolder(view)

    override fun handles(item: Any?) = item is LoadMoreErrorItem

    private inner class LoadMoreErrorViewHolder(view: View) : BaseViewHolder<LoadMoreErrorItem>(view) {

        private var disposable: Disposable? = null

        init {
            val errorImage = itemView.findViewById<ImageView>(R.id.base_item_error_img)
            val retryButton = itemView.findViewById<TextView>(R.id.retry_btn)
            themeDecorator.decorateLoadMoreError(errorImage, retryButton)
        }

        /**
         * The whole row is the click target, not only the retry text. Clicks pass through
         * throttledClicks with the VERY_LONG duration before loadMoreReloadCallback runs, and the
         * item carries no data to bind.
         */
        override fun bind(item: LoadMoreErrorItem) {
            disposable = itemView
                .throttledClicks(durationProvider.getDuration(VERY_LONG))
                .subscribe { loadMoreReloadCallback() }
        }

        override fun recycle() {
            // Disposing and clearing the field ends the click subscription, so a recycled row
            // stops calling the retry callback.
            disposable?.dispose()
            disposable = null
        }
    }
}
