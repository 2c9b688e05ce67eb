/*
 * Adapter delegate for WikiCategoryItem rows that uses the same item_wiki_item layout as the
 * article delegate. It shows the label, or the title when the label is null, above a top-cropped
 * thumbnail, and emits the clicked item to clickObserver. Thumbnails are requested at itemWidth by
 * three quarters of itemWidth and fall back to the theme placeholder when the URL is null or the
 * load fails. unbind clears the image and disposes the latest click subscription.
 */
package app.items2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed4.WikiCategoryItem
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.theme.ThemeStyler
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import vignette.VignetteUrlBuilder

class WikiSummaryDelegate(
    private val clickObserver: Observer<WikiCategoryItem>,
    val vignette: VignetteUrlBuilder,
    val itemWidth: Int,
    private val themeDecorator: ThemeStyler,
) : DelegateAdapter<WikiCategoryItem>() {

    override fun getLayoutId(): Int = R.layout.item_wiki_item

    override fun createViewHolder(view: View): BaseViewHolder<WikiCategoryItem> =
        WikiSummaryViewHolder(view)

    override fun isForViewType(item: Any): Boolean = item is WikiCategoryItem

    inner class WikiSummaryViewHolder(itemView: View) : BaseViewHolder<WikiCategoryItem>(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.wiki_item_title)
        private val imageView: ImageView = itemView.findViewById(R.id.wiki_image)
        /**
         * Replaced on each bind without being disposed first, so unbind has to run before the
         * holder is rebound.
         */
        private var disposable: Disposable? = null

        override fun unbind() {
            imageView.clear()
            disposable?.dispose()
        }

        override fun bind(item: WikiCategoryItem) {
            // Only a null label falls back to title; an empty label is shown as it is.
            titleView.text = item.label ?: item.title
            item.imageUrl?.also { url ->
                // image height is three quarters of the item width
                val thumbnailUrl = vignette.topCropUrl(url, itemWidth, (0.75f * itemWidth).toInt())
                imageView.load(thumbnailUrl, onFail = { applyPlaceholder(imageView) })
            } ?: applyPlaceholder(imageView)
            // Each click emits the category item bound at that moment.
            disposable = itemView.clicks().map { item }.subscribe(clickObserver::onNext)
        }

        /**
         * Shows the theme's image placeholder and always returns true, to match the result the
         * onError callback expects.
         */
        private fun applyPlaceholder(image: ImageView): Boolean {
            val context = image.context
            image.setImageDrawable(themeDecorator.getPlaceholder(context))
            return true
        }
    }

    private companion object
}
