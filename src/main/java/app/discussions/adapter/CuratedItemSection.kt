/*
 * Binds one featured article card inside a horizontal list: title, attribution, image, themed
 * read-more button and click handling. Each bind subscribes to clicks on the card, clicks on the
 * attribution and the shared scroll-event stream of the parent list, and collects all three in one
 * CompositeDisposable that recycle clears. On every scroll event the image is shifted sideways by
 * a fraction of its distance from the screen center, which gives a parallax effect.
 */
package app.discussions.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.discussions.tracking.DiscussionsTracker
import app.list.BaseViewHolder
import app.ui.extensions.addTo
import app.ui.extensions.expandTouchArea
import app.ui.extensions.tintCompoundDrawables
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.image.ImageOptimizer
import discussion.theme.ThemeApplier
import featured.FeaturedItem
import com.cydanix.discussions.post.ImageLoader
import com.midelin.app.R.color as ColorRes
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds
import com.jakewharton.rxbinding3.view.clicks

class CuratedItemSection(private val imageLoader: ImageLoader,
                         private val imageOptimizer: ImageOptimizer,
                         private val themeDecorator: ThemeApplier,
                         private val scrollEvents: io.reactivex.Observable<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>,
                         private val articleClickCallback: (Map<String, Any?>, String) -> Unit,
                         private val articleAttributionClickCallback: (String) -> Unit) : app.list.DelegateAdapter<FeaturedItem>() {

    companion object {
        /**
         * Share of the distance between the image center and the screen center that becomes
         * horizontal image scroll.
         */
        private const val PARALLAX_FACTOR = 0.2f
    }

    override fun createViewHolder(view: View): BaseViewHolder<FeaturedItem> = CuratedItemViewHolder(view)

    override fun getLayoutId(): Int = LayoutIds.item_featured_article

    override fun isForViewType(item: Any?): Boolean = item is FeaturedItem

    inner class CuratedItemViewHolder(view: View) : BaseViewHolder<FeaturedItem>(view) {

        private val image = view.findViewById<ImageView>(IdRes.image)
        private val title = view.findViewById<TextView>(IdRes.title)
        private val attribution = view.findViewById<TextView>(IdRes.attribution)
        private val readMore = view.findViewById<TextView>(IdRes.read_more)

        private val screenCenter = view.resources.displayMetrics.widthPixels / 2
        /**
         * Buffer reused on every getLocationOnScreen call; index 0 holds the x coordinate.
         */
        private val companyPositions = IntArray(2)

        private val disposables = io.reactivex.disposables.CompositeDisposable()

        init {
            attribution.tintCompoundDrawables(ColorRes.attribution_tint)
            attribution.expandTouchArea(12f)

            themeDecorator.styleButton(readMore)
        }

        private fun loadImage(imageDTO: ImageDTO) {
            // The requested size is 10% larger than the reported size, e.g. 1000x500 becomes
            // 1100x550. The same enlarged size goes to both the optimizer and
            // loadImageForParallax.
            val scaledWidth = (imageDTO.width * 1.1f).toInt()
            val scaledHeight = (imageDTO.height * 1.1f).toInt()
            val optimizedImage = imageOptimizer.optimizeToScreenWidth(imageDTO.url, scaledWidth, scaledHeight)
            val uriString = optimizedImage.getUriString()
            imageLoader.loadImageForParallax(image, uriString, scaledWidth, scaledHeight, themeDecorator.getTintedDrawable(itemView.context))
        }

        /**
         * Example: a screen width of 1080 gives a screenCenter of 540. A card at x 100 with an 800
         * px image has its center at 500, so the distance is -40 and the offset is -8. Fractions
         * are truncated toward zero.
         */
        private fun computeScrollOffset(): Int {
            itemView.getLocationOnScreen(companyPositions)
            val imageCenter = companyPositions[0] + image.width / 2
            val distanceToCenter = imageCenter - screenCenter
            return (distanceToCenter * PARALLAX_FACTOR).toInt()
        }

        override fun recycle() {
            disposables.clear()
        }

        override fun bind(item: FeaturedItem) {
            image.background = themeDecorator.createAccentBackground()

            title.text = item.title

            attribution.text = item.attribution?.name

            // With no image the drawable is cleared, so a reused view does not keep an earlier
            // item's picture.
            item.image?.let { loadImage(it) } ?: image.setImageDrawable(null)

            itemView.clicks().subscribe {
                DiscussionsTracker.trackFeaturedArticleOpened(item.id, item.title, bindingAdapterPosition)
                articleClickCallback(item.trackingParams, item.url)
            }.addTo(disposables)
            // When the attribution has no URL, clicks are ignored, with no tracking and no
            // callback.
            attribution.clicks().subscribe {
                item.attribution?.url?.let {
                    DiscussionsTracker.trackFeaturedArticleAttributionOpened(item.id, item.title, bindingAdapterPosition)
                    articleAttributionClickCallback(it)
                }
            }.addTo(disposables)
            // Every bound card subscribes to the same parent stream, so each scroll event updates
            // all of them.
            scrollEvents.subscribe {
                image.scrollX = computeScrollOffset()
            }.addTo(disposables)
        }
    }
}
