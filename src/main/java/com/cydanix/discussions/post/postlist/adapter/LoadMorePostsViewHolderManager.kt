/*
 * Renders the load-more row from a LoadMorePostsItem. On bind, clicks on both the load and the
 * retry buttons are subscribed to loadMoreInterface.onLoadMoreClicked. The item's state then picks
 * which ViewAnimator child is shown, or hides the animator. Subscriptions collect in a
 * CompositeDisposable that recycle clears, so a bind that follows a recycle starts with one
 * subscription per button.
 */
package com.cydanix.discussions.post.postlist.adapter

import android.view.View
import android.widget.ViewAnimator

import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R

import io.reactivex.disposables.CompositeDisposable

class LoadMorePostsViewHolderManager(private val loadMoreInterface: LoadMoreInterface) :
    ViewHolderManager<LoadMorePostsItem>() {

    override fun getLayout(): Int = R.layout.item_load_more_posts

    override fun createViewHolder(view: View): BaseViewHolder<LoadMorePostsItem> {
        return LoadMorePostsViewHolder(view)
    }

    override fun handles(item: Any): Boolean {
        return item is LoadMorePostsItem
    }

    private inner class LoadMorePostsViewHolder(view: View) : BaseViewHolder<LoadMorePostsItem>(view) {
        private val loadMore = view.findViewById<ViewAnimator>(R.id.view_animator_view_more_comments)
        private val disposable = CompositeDisposable()
        private val buttonLoadMore = itemView.findViewById<View>(R.id.button_view_more_comments)
        private val buttonRetryLoadMore = itemView.findViewById<View>(R.id.button_view_more_retry)

        override fun bind(item: LoadMorePostsItem) {
            // NO_MORE_POSTS hides the animator. Showing it first means a reused holder that was
            // hidden becomes visible again for the other states.
            loadMore.setVisible(true)

            buttonLoadMore.clicks()
                .subscribe { loadMoreInterface.onLoadMoreClicked() }
                .addTo(disposable)

            buttonRetryLoadMore.clicks()
                .subscribe { loadMoreInterface.onLoadMoreClicked() }
                .addTo(disposable)

            // The trailing let turns the when into an expression, which must be exhaustive, so
            // adding a LoadMoreButtonState constant without a branch fails to compile.
            when (val state = item.state) {
                // The indices must match the order of the ViewAnimator's children in the layout.
                // For example, RETRY shows child 2.
                LoadMoreButtonState.LOAD_MORE -> loadMore.displayedChild = VIEW_LOAD_MORE_BUTTON
                LoadMoreButtonState.LOADING -> loadMore.displayedChild = VIEW_LOAD_MORE_PROGRESS
                LoadMoreButtonState.RETRY -> loadMore.displayedChild = VIEW_LOAD_MORE_RETRY
                // Only visibility changes here, so the previously displayed child stays selected
                // underneath.
                LoadMoreButtonState.NO_MORE_POSTS -> loadMore.setVisible(false)
            }.let {  }
        }

        /**
         * Disposes the click subscriptions so that a later bind does not add to them.
         */
        override fun recycle() {
            disposable.clear()
        }
    }

    enum class LoadMoreButtonState {
        LOAD_MORE, LOADING, RETRY, NO_MORE_POSTS
    }

    /**
     * Child indices into the ViewAnimator.
     */
    private companion object {
        @Deprecated("") const val VIEW_LOAD_MORE_BUTTON = 0
        @Deprecated("") const val VIEW_LOAD_MORE_PROGRESS = 1
        @Deprecated("") const val VIEW_LOAD_MORE_RETRY = 2
    }
}
