/*
 * Renders the full-screen search state row, which can be a loader, a generic error, a network
 * error or an empty-results message, and forwards taps on error rows to `clickCallback`. `bind`
 * chooses which child of one `ViewAnimator` is visible and sets the error text. Only for the two
 * error types does it subscribe to clicks on the whole row. `unbind` clears that subscription so
 * the holder can be reused.
 */
package app.search.items

import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.search.items2.SearchResultFullScreenItem
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks

/**
 * `clickCallback` receives the `Unit` that each click emits.
 */
class FullScreenResultDelegate(private val clickCallback: (Unit) -> Unit) : DelegateAdapter<SearchResultFullScreenItem>() {

  override fun getLayoutId(): Int = R.layout.item_search_result_full_screen

  override fun isForViewType(item: Any): Boolean = item is SearchResultFullScreenItem

  override fun createViewHolder(view: View): BaseViewHolder<SearchResultFullScreenItem> = FullScreenResultViewHolder(view)

  inner class FullScreenResultViewHolder(view: View) : BaseViewHolder<SearchResultFullScreenItem>(view) {
    private val animator: ViewAnimator = view.findViewById(R.id.animator)
    private val errorMessage: TextView = view.findViewById(R.id.error_message)
    private val disposables = CompositeDisposable()

    override fun unbind() {
      disposables.clear()
    }

    override fun bind(item: SearchResultFullScreenItem) {
      when (item.type) {
        SearchResultFullScreenItem.FullScreenType.LOADER -> {
          // Child indexes 0, 1 and 2 depend on the order of the animator's children in the layout.
          animator.displayedChild = 0
        }
        SearchResultFullScreenItem.FullScreenType.ERROR -> {
          // Both error types share child 1 and differ only in the message text.
          animator.displayedChild = 1
          errorMessage.setText(R.string.something_went_wrong)
        }
        SearchResultFullScreenItem.FullScreenType.NETWORK_ERROR -> {
          animator.displayedChild = 1
          errorMessage.setText(R.string.no_connection)
        }
        SearchResultFullScreenItem.FullScreenType.NO_RESULTS -> {
          animator.displayedChild = 2
        }
      }
      // Loader and no-results rows subscribe to nothing, so tapping them invokes nothing.
      if (item.type == SearchResultFullScreenItem.FullScreenType.ERROR || item.type == SearchResultFullScreenItem.FullScreenType.NETWORK_ERROR) {
        // Each bind adds a new subscription, and `unbind` must clear it before the next bind.
        disposables.add(
            itemView.clicks()
                .subscribe(clickCallback::invoke)
        )
      }
    }
  }
}
