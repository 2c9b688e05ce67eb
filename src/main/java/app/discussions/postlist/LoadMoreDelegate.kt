/*
 * Shows the footer row of the post list, and turns a LoadMoreItem's state into one page of a
 * ViewAnimator or hides the row entirely. Each bind subscribes the load and retry buttons to
 * LoadMoreListener.onLoadMoreRequested. unbind clears those subscriptions so that a recycled row
 * does not keep earlier click handlers.
 */
package app.discussions.postlist

import android.view.View
import android.widget.ViewAnimator
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import app.ui.extensions.setVisibleOrGone
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import com.midelin.app.R

class LoadMoreDelegate(private val loadMoreListener: LoadMoreListener) : DelegateAdapter<LoadMoreItem>() {

    override fun isForViewType(item: Any?): Boolean = item is LoadMoreItem

    override fun getLayoutId(): Int = R.layout.item_load_more_posts

    override fun createViewHolder(view: View): BaseViewHolder<LoadMoreItem> = LoadMoreViewHolder(view)

    /**
     * Each state except NO_MORE_POSTS picks one ViewAnimator child; NO_MORE_POSTS hides the whole
     * animator.
     */
    enum class LoadMoreState {
        LOAD_MORE,
        LOADING,
        RETRY,
        NO_MORE_POSTS
    }

    inner class LoadMoreViewHolder(view: View): BaseViewHolder<LoadMoreItem>(view) {

        private val animator = view.findViewById<ViewAnimator>(R.id.view_animator_view_more_comments)
        private val loadMoreButton = itemView.findViewById<View>(R.id.button_view_more_comments)
        private val retryButton = itemView.findViewById<View>(R.id.button_view_more_retry)

        /**
         * Holds the click subscriptions of the current bind only; unbind clears it before the
         * holder is reused.
         */
        private val disposables = CompositeDisposable()

        override fun unbind() { disposables.clear() }

        override fun bind(item: LoadMoreItem) {
            // Made visible again on every bind, because an earlier NO_MORE_POSTS bind may have
            // left this recycled view gone.
            animator.setVisibleOrGone(true)

            loadMoreButton.clicks().subscribe { loadMoreListener.onLoadMoreRequested() }.addTo(disposables)
            // Retry sends the same request as load more, so the listener sees no difference
            // between a first attempt and a retry.
            retryButton.clicks().subscribe { loadMoreListener.onLoadMoreRequested() }.addTo(disposables)

            when (item.state) {
                // Indices 0 to 2 refer to the animator's children in layout order.
                LoadMoreState.LOAD_MORE -> animator.displayedChild = 0
                LoadMoreState.LOADING -> animator.displayedChild = 1
                LoadMoreState.RETRY -> animator.displayedChild = 2
                LoadMoreState.NO_MORE_POSTS -> animator.setVisibleOrGone(false)
            }
        }
    }
}
