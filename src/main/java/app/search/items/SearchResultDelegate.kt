/*
 * Shows one search result as a title, an image and an arrow that is visible only for categories.
 * It forwards taps to `clickCallback` together with the row's current position. Each holder builds
 * one placeholder drawable and reuses it while loading and when there is no image. `unbind` clears
 * both the image and the click subscription so that a recycled holder starts clean.
 */
package app.search.items

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.search.items2.SearchResult
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.jakewharton.rxbinding3.view.clicks

class SearchResultDelegate(private val clickCallback: (SearchResult, Int) -> Unit) : DelegateAdapter<SearchResult>() {

  override fun getLayoutId(): Int = R.layout.item_search_result

  override fun isForViewType(item: Any): Boolean = item is SearchResult

  override fun createViewHolder(view: View): BaseViewHolder<SearchResult> = SearchResultViewHolder(view)

  inner class SearchResultViewHolder(view: View) : BaseViewHolder<SearchResult>(view) {
    private val imageView: ImageView = view.findViewById(R.id.image)
    private val titleView: TextView = view.findViewById(R.id.title)
    private val categoryArrow: View = view.findViewById(R.id.category_arrow)
    private val disposables = CompositeDisposable()
    // Resolved once per holder from the view's context, not on every bind.
    private val placeholderColor: Int = ContextCompat.getColor(view.context, R.color.placeholder)
    private val placeholderDrawable = ColorDrawable(placeholderColor)

    override fun unbind() {
      // Clears the image so a reused holder does not briefly show the previous result's picture or
      // finish a load that is no longer needed.
      imageView.clear()
      disposables.clear()
    }

    override fun bind(item: SearchResult) {
      titleView.text = item.title
      categoryArrow.setVisibleOrGone(item.isCategory)
      val imageUrl = item.imageUrl
      // A null or empty URL skips loading and shows the placeholder color directly.
      if (!imageUrl.isNullOrEmpty()) {
        imageView.load(
            source = imageUrl,
            drawablePlaceholder = placeholderDrawable
        )
      } else {
        imageView.setImageDrawable(placeholderDrawable)
      }
      // `adapterPosition` is evaluated inside the lambda, so it gives the position at click time.
      disposables.add(
          itemView.clicks()
              .subscribe { clickCallback(item, adapterPosition) }
      )
    }
  }
}
