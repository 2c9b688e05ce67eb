/*
 * Renders GlobalSearchResultsStatusItem rows for the recycler adapter. Each view holder switches a
 * ViewAnimator between its loader and error children, fills the list or wraps its content, and
 * picks the error text by error type. Error rows forward taps to the callback given to the
 * manager, and those click subscriptions last until the holder is recycled.
 */
package com.midelin.app.searchresults.adapter

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import com.midelin.app.searchresults.adapter.GlobalSearchResultsStatusItem.Type.ERROR
import com.midelin.app.searchresults.adapter.GlobalSearchResultsStatusItem.Type.LOADER
import com.midelin.app.searchresults.adapter.GlobalSearchResultsStatusItem.Type.NETWORK_ERROR
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.disposables.CompositeDisposable

class GlobalSearchResultsStatusItemManager(private val clickCallback: (Unit) -> Unit) :
    ViewHolderManager<GlobalSearchResultsStatusItem>() {

    override fun handles(item: Any) = item is GlobalSearchResultsStatusItem

    override fun getLayout() = R.layout.item_search_result_status

    override fun createViewHolder(view: View): BaseViewHolder<GlobalSearchResultsStatusItem> =
        GlobalSearchResultStatusViewHolder(view)

    override fun getViewTypeId() = VIEW_TYPE

    private inner class GlobalSearchResultStatusViewHolder(view: View) :
        BaseViewHolder<GlobalSearchResultsStatusItem>(view) {
        private val viewAnimator: ViewAnimator = view.findViewById(R.id.animator)
        private val errorMessage: TextView = view.findViewById(R.id.error_message)
        private val disposables = CompositeDisposable()

        override fun bind(item: GlobalSearchResultsStatusItem) {
            // Fullscreen rows fill the RecyclerView and use larger text, 18sp against 14sp, since
            // setTextSize(float) takes sp.
            if (item.isFullscreen) {
                errorMessage.setTextSize(18f)
                viewAnimator.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            } else {
                errorMessage.setTextSize(14f)
                viewAnimator.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            // child 0 is the loader, child 1 the error view
            viewAnimator.displayedChild = when (item.type) {
                LOADER -> 0
                ERROR, NETWORK_ERROR -> 1
            }
            // The text is set on every bind, loader rows included, where the error child is not
            // shown.
            errorMessage.setText(
                if (item.type == NETWORK_ERROR) {
                    R.string.no_connection_short
                } else {
                    R.string.something_went_wrong_short
                }
            )
            // Only error rows subscribe to clicks; each such bind adds one subscription, released
            // in recycle.
            if (item.type != LOADER) {
                disposables.add(itemView.clicks().subscribe { clickCallback(it) })
            }
        }

        /**
         * Drops click subscriptions so a reused holder stops calling the callback for its old
         * item.
         */
        override fun recycle() {
            disposables.clear()
        }
    }

    companion object {
        const val VIEW_TYPE = 2000
    }
}
