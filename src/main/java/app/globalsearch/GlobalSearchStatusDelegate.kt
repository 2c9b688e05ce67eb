/*
 * Renders GlobalSearchResultsStatusItem rows inside a RecyclerView delegate adapter. Each bind
 * sizes the row for fullscreen or inline display, switches a ViewAnimator between its loader child
 * and its error child, and sets the error text from the status type. Error rows forward clicks on
 * the whole row to the constructor callback through an Rx subscription. unbind disposes of that
 * subscription.
 */
package app.globalsearch

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import app.globalsearch.GlobalSearchResultsStatusItem.StatusType
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks

class GlobalSearchStatusDelegate(private val clickCallback : (Unit) -> Unit) : DelegateAdapter<GlobalSearchResultsStatusItem>() {

    override fun isForViewType(item: Any): Boolean = item is GlobalSearchResultsStatusItem

    override fun getLayoutId(): Int = R.layout.item_search_result_status

    override fun getPriority(): Int = 2000

    override fun createViewHolder(view: View): BaseViewHolder<GlobalSearchResultsStatusItem> = StatusViewHolder(view)

    private inner class StatusViewHolder(view: View) : BaseViewHolder<GlobalSearchResultsStatusItem>(view) {
        private val animator : ViewAnimator = view.findViewById(R.id.animator)
        private val errorMessage : TextView = view.findViewById(R.id.error_message)
        // Holds the click subscription made in bind; unbind clears it so a recycled holder stops
        // forwarding clicks for its previous item.
        private val disposables : CompositeDisposable = CompositeDisposable()

        override fun unbind() {
            disposables.clear()
        }

        override fun bind(item: GlobalSearchResultsStatusItem) {
            // Fullscreen rows take the whole parent and use 18 sp text, since TextView.setTextSize
            // takes sp; inline rows wrap their content and use 14 sp text.
            if (item.isFullscreen) {
                this.errorMessage.textSize = 18f
                animator.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
            else{
                this.errorMessage.textSize = 14f
                animator.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            // Child 0 of the animator is the loader and child 1 is the error view; both error
            // types share the error child and differ only in the message set below.
            val index = when (item.type) {
                GlobalSearchResultsStatusItem.StatusType.LOADER -> 0
                GlobalSearchResultsStatusItem.StatusType.ERROR, GlobalSearchResultsStatusItem.StatusType.NETWORK_ERROR -> 1
            }
            animator.displayedChild = index
            val errorRes =
                if (item.type == StatusType.NETWORK_ERROR) R.string.no_connection_short else R.string.something_went_wrong_short
            errorMessage.setText(errorRes)
            // Loader rows get no click subscription, so tapping a spinner never calls the
            // callback.
            if (item.type != StatusType.LOADER) {
                disposables.add(itemView.clicks().subscribe(clickCallback::invoke))
            }
        }
    }
}
