/*
 * Binds one featured article card with an image, a headline and an attribution, and turns taps
 * into tracking events plus callbacks. The scrollEvents stream passed in shifts the image
 * horizontally as the card moves across the screen, which gives a parallax effect. The image is
 * requested 10% larger than its stated size so that there is room to shift it. Each bind opens
 * three subscriptions in one CompositeDisposable, and recycle clears them.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.expandTouchArea
import com.cydanix.commons.extensions.setCompoundDrawablesColor
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.threadlist.interrupt.featured.model.DiscussionFeatured
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class FeaturedArticleItemManager(
        private val imageLoader: ImageLoader,
        private val imageOptimizer: ImageOptimizer,
        private val themeDecorator: DiscussionThemeDecorator,
        private val scrollEvents: Observable<RecyclerViewScrollEvent>,
        private val articleClickCallback: (Map<String, Any>, String) -> Unit,
        private val articleAttributionClickCallback: (String) -> Unit
) : ViewHolderManager<DiscussionFeatured>() {

    override fun getLayout(): Int {
        return R.layout.item_featured_article
    }

    override fun createViewHolder(view: View): BaseViewHolder<DiscussionFeatured> {
        return FeaturedArticleViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is DiscussionFeatured
    }

    private inner class FeaturedArticleViewHolder(view: View) :
            BaseViewHolder<DiscussionFeatured>(view) {

        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val attribution = itemView.findViewById<TextView>(R.id.attribution)
        private val readMore = itemView.findViewById<TextView>(R.id.read_more)
        private val disposables = CompositeDisposable()
        /**
         * Read once per holder; calculateScroll uses it to find the horizontal screen centre.
         */
        private val screenWidth = itemView.resources.displayMetrics.widthPixels

        /**
         * Reused buffer for getLocationOnScreen, so scroll events do not allocate a new array each
         * time.
         */
        private val location = IntArray(2)

        init {
            attribution.setCompoundDrawablesColor(R.color.dis_text_secondary)
            // Widens the small attribution link's tap target.
            attribution.expandTouchArea(12f)
            themeDecorator.decorateButtonWithDrawables(readMore)
        }

        override fun bind(item: DiscussionFeatured) {
            // The placeholder background shows while the image loads or when there is none.
            image.background = themeDecorator.getColorPlaceholder()
            title.text = item.headline
            attribution.text = item.attribution?.name
            // apply returns its receiver, so the elvis branch runs only when item.image is null.
            // It clears any bitmap left from the item this view showed before.
            item.image?.apply {
                loadImage(this)
            } ?: image.setImageDrawable(null)

            // adapterPosition is read at tap time, so the tracked position matches the holder's
            // current place in the list.
            itemView.clicks().subscribe {
                DiscussionsTrackerUtil.featuredArticleOpened(
                        item.id,
                        item.headline,
                        adapterPosition
                )
                articleClickCallback(item.raw, item.sourceUrl)
            }.addTo(disposables)

            attribution.clicks().subscribe {
                // With no attribution URL the tap is ignored, and nothing is tracked or called
                // back.
                item.attribution?.url?.apply {
                    DiscussionsTrackerUtil.featuredArticleAttributionOpened(
                            item.id,
                            item.headline,
                            adapterPosition
                    )
                    articleAttributionClickCallback(this)
                }
            }.addTo(disposables)

            // Each scroll of the parent list recomputes the image offset, so the shift follows the
            // card's current position.
            scrollEvents.subscribe {
                image.scrollX = calculateScroll()
            }.addTo(disposables)
        }

        /**
         * clear disposes of every subscription from bind but keeps the container usable for the
         * next bind.
         */
        override fun recycle() {
            disposables.clear()
        }

        private fun loadImage(imageDTO: ImageDTO) {
            // Enlarges both sides by PARALLAX_IMAGE_SCALE and truncates. For example, 1000 by 600
            // becomes 1100 by 660, the spare width that the parallax shift uses.
            val width = (imageDTO.width * PARALLAX_IMAGE_SCALE).toInt()
            val height = (imageDTO.height * PARALLAX_IMAGE_SCALE).toInt()
            val imageUris = imageOptimizer.optimizeToScreenWidth(imageDTO.url, width, height)

            imageLoader.loadImageForParallax(
                    image,
                    imageUris.uriString,
                    width,
                    height,
                    themeDecorator.getPlaceholder(itemView.context)
            )
        }

        @SuppressWarnings("MagicNumber")
        private fun calculateScroll(): Int {
            // Offsets the view from the screen centre and scales the result down. For example,
            // with screenWidth 1080, itemView at x 100 and an image 800 wide, the diff is 100 +
            // 400 − 540 = −40, times 0.2 gives −8.
            itemView.getLocationOnScreen(location)
            val widthHalf = screenWidth / 2
            val diff = location[0] + (image.width / 2) - widthHalf
            val scroll = diff * PARALLAX_IMAGE_SHIFT
            return scroll.toInt()
        }
    }

    private companion object {
        const val PARALLAX_FACTOR = .1f
        /**
         * Oversize factor for the requested image size.
         */
        const val PARALLAX_IMAGE_SCALE = 1.1f
        /**
         * Fraction of the distance from the screen centre applied as image scroll.
         */
        const val PARALLAX_IMAGE_SHIFT = .2f
    }
}
