/*
 * Renders the footer below search results, which shows either a loader or a short error message
 * that retries through `clickCallback` when tapped. `bind` maps the footer type to an animator
 * child and a message. It subscribes to clicks only for non-loader types, and `unbind` clears that
 * subscription.
 */
package app.search.items

import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.search.items2.SearchResultFooterItem
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks

class SearchResultStatusDelegate(private val clickCallback: (Unit) -> Unit) : DelegateAdapter<SearchResultFooterItem>() {

  override fun getLayoutId(): Int = R.layout.item_search_result_status

  override fun isForViewType(item: Any): Boolean = item is SearchResultFooterItem

  override fun createViewHolder(view: View): BaseViewHolder<SearchResultFooterItem> = SearchResultStatusViewHolder(view)

  inner class SearchResultStatusViewHolder(view: View) : BaseViewHolder<SearchResultFooterItem>(view) {
    private val animator: ViewAnimator = view.findViewById(R.id.animator)
    private val errorMessage: TextView = view.findViewById(R.id.error_message)
    private val disposables = CompositeDisposable()

    override fun unbind() {
      disposables.clear()
    }

    override fun bind(item: SearchResultFooterItem) {
      // Every type other than `LOADER` shows child 1.
      animator.displayedChild = if (item.type == SearchResultFooterItem.FooterType.LOADER) 0 else 1
      // The text is set even for `LOADER`, in which case it stays hidden. Any type other than
      // `NETWORK_ERROR` gets the generic short message.
      errorMessage.setText(if (item.type == SearchResultFooterItem.FooterType.NETWORK_ERROR) R.string.no_connection_short else R.string.something_went_wrong_short)
      // The loader footer does not react to taps.
      if (item.type != SearchResultFooterItem.FooterType.LOADER) {
        disposables.add(
            itemView.clicks()
                .subscribe(clickCallback::invoke)
        )
      }
    }
  }
}
