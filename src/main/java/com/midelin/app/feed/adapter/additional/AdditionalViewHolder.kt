/*
 * Binds a feed card's shared parts: theme colours, attribution, relative time, first tag and a
 * header image. It turns clicks on the card, attribution, tag and share button into tracking calls
 * plus events on the CardObservers streams. bind adds every subscription to one
 * CompositeDisposable, and recycle clears it along with the image. Each bind must therefore be
 * followed by a recycle before the holder is rebound, or the earlier subscriptions keep firing
 * with the earlier item. Subclasses supply the theme colouring, the click payload and item-click
 * tracking, and a non-null trackingCategory sends every tracking call to the content-interrupt
 * tracker instead of the card tracker.
 */
package com.midelin.app.feed.adapter.additional

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.data.additional.AdditionalCard
import com.midelin.app.glide.empty.EmptyImage
import com.midelin.app.glide.transformations.GradientTransformation
import com.midelin.app.glide.transformations.PlaceholderTransformation
import com.midelin.app.theme.BlendMode
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.view.RxView
import com.cydanix.commons.extensions.x
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.extensions.expandTouchArea
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * isInterrupt picks the image path in bind: false loads a card-sized crop at once, while true
 * waits for a layout with a nonzero image width and then loads a wider parallax crop.
 */
abstract class AdditionalViewHolder<T : AdditionalCard>(itemView: View,
                                                        private val tracker: Tracker,
                                                        private val themeManager: ThemeManager,
                                                        private val vignette: Vignette,
                                                        private val feedCardObservers: CardObservers,
                                                        private val scrollEvents: Observable<RecyclerViewScrollEvent>,
                                                        private val trackingCategory: String?,
                                                        private val isInterrupt: Boolean = false)
    : BaseViewHolder<T>(itemView), SnappableItem {
    protected val time: TextView = itemView.findViewById(R.id.time)
    protected val attribution: TextView = itemView.findViewById(R.id.attribution)
    /**
     * Set in bind and read by onItemSnapped, so it stays null until the first bind and a snap
     * before then tracks nothing.
     */
    protected var currentPostId: String? = null
    private val shareButton = itemView.findViewById<ImageView>(R.id.share_action)!!
    private val tagButton = itemView.findViewById<TextView>(R.id.tag_button)
    protected val disposable = CompositeDisposable()
    private val image = itemView.findViewById<ImageView>(R.id.image)!!
    /**
     * This is the screen width in pixels, not the image's width; calculateScroll uses half of it
     * as the screen centre.
     */
    private val imageWidth = itemView.resources.displayMetrics.widthPixels
    /**
     * Reused buffer for getLocationOnScreen, so scroll events don't allocate a new array each
     * time.
     */
    private val location = intArrayOf(0, 0)


    init {
        tagButton.expandTouchArea()
    }

    override fun bind(item: T) {
        currentPostId = item.id
        // Whatever theme the id resolves to, it is forced dark with hard-light blending, and this
        // same copy goes to applyTheme and to both image loaders.
        val theme = themeManager.provider.getTheme(item.themeId).copy(isDark = true, blendMode = BlendMode.HARD_LIGHT)

        applyTheme(theme)
        attribution.text = item.attribution
        time.text = item.date.toRelativeTimeString(itemView.context)
        // Only the first tag is shown, and setVisibleText receives null when tags is null or
        // empty.
        tagButton.setVisibleText(item.tags?.getOrNull(0)?.name)

        // Card and attribution clicks are each tracked under their own event and then both emit
        // the same UrlClickInfo. A tag click is dropped when the tag list is empty, and otherwise
        // it sends the first tag's topicSlug, the same tag shown on the button. A share click
        // sends fandomUrl after tracking.
        disposable.addAll(
            Observable.merge(
                RxView.clicks(itemView)
                    .doOnNext { trackCardClick(item) },
                RxView.clicks(attribution)
                    .doOnNext { trackAttributionClick(item) })
                .map { getUrlClickInfo(item) }
                .subscribe(feedCardObservers.clickObserver::onNext),
            RxView.clicks(tagButton)
                .map { item.tags }
                .filter { it.isNotEmpty() }
                .map { it[0].topicSlug }
                .doOnNext { trackTopicClick(item) }
                .subscribe(feedCardObservers.topicClickObserver::onNext),
            RxView.clicks(shareButton)
                .doOnNext { trackShareClick(item) }
                .map { item.fandomUrl }
                .subscribe(feedCardObservers.shareUrlObserver::onNext),
            scrollEvents.subscribe {
                // On each scroll event the image's horizontal shift is worked out again from the
                // card's current screen position.
                image.scrollX = calculateScroll()
            },
            Observable.just(isInterrupt)
                .filter { !it }
                .subscribe {
                    // Observable.just with a filter makes this run once, synchronously inside
                    // bind, and only for non-interrupt cards.
                    loadImage(itemView.context, item.imageUrl, theme)
                },
            Observable.just(isInterrupt)
                .filter { it }
                .flatMap { RxView.layoutChanges(image) }
                .filter { image.width > 0 }
                .take(1)
                .subscribe {
                    // Interrupt cards wait for the first layout in which the image has a nonzero
                    // width, because loadParallaxImage sizes its request from image.width and
                    // image.height; take(1) ends the wait after that one load.
                    loadParallaxImage(itemView.context, item.imageUrl, theme)
                }
        )
    }

    // parallax offset: a fraction of the card's horizontal distance from the screen center
    private fun calculateScroll(): Int {
        itemView.getLocationOnScreen(location)
        // For example, with a 1080-pixel screen, an 800-pixel image and the card's left edge at
        // 100: 100 + 400 - 540 = -40, and -40 times 0.2 gives a scrollX of -8. A centred card
        // gives 0.
        return (((location[0] + image.width / 2 - imageWidth / 2) * 0.2f).toInt())
    }

    protected abstract fun applyTheme(theme: Theme)

    private fun loadParallaxImage(context: Context, imageUrl: String?, theme: Theme) {
        // A null or empty url loads nothing here, whereas loadImage falls back to a placeholder.
        if (!imageUrl.isNullOrEmpty()) {
            val maxHeight = image.height
            // The request is PARALLAX_LOAD_RATIO times the view's width at the view's own height.
            // An 800x600 view asks for 880x600, which leaves spare width for the scrollX shift.
            val ratioForWidth = (image.width * PARALLAX_LOAD_RATIO).toInt()
            image.load(
                vignette.squareTopCropToWidth(imageUrl),
                placeholderDrawableResId = R.color.placeholder,
                transformation = GradientTransformation(context, theme),
                override = ratioForWidth x maxHeight
            )
        }
    }

    private fun loadImage(context: Context, imageUrl: String?, theme: Theme) {
        if (!imageUrl.isNullOrEmpty()) {
            image.load(
                vignette.cropToCardSize(imageUrl),
                placeholderDrawable = ColorDrawable(theme.color1),
                transformation = GradientTransformation(context, theme)
            )
        } else { // no image url: draw a themed placeholder instead
            image.load(
                EmptyImage(),
                placeholderDrawable = ColorDrawable(theme.color1),
                transformation = PlaceholderTransformation(itemView.context, themeManager.loader, theme, true)
            )
        }
    }

    override fun recycle() {
        // CompositeDisposable.clear disposes everything from bind, including a pending parallax
        // layout wait, but unlike dispose it leaves the container usable for the next bind.
        image.clear()
        disposable.clear()
    }

    override fun onItemSnapped(position: Int) {
        currentPostId?.let {
            trackEngagedView(it, position)
        }
    }

    /**
     * Every tracking helper routes the same way: with a category the call goes to the
     * content-interrupt tracker along with that category, otherwise to the card tracker with only
     * the id.
     */
    private fun trackTopicClick(item: T) {
        trackingCategory?.let {
            tracker.contentInterrupt().topicClick(it, item.id)
        } ?: run {
            tracker.card().topicClick(item.id)
        }
    }

    private fun trackAttributionClick(item: T) {
        trackingCategory?.let {
            tracker.contentInterrupt().attributionClick(it, item.id)
        } ?: run {
            tracker.card().attributionClick(item.id)
        }
    }

    /**
     * Card clicks also call the subclass hooks: trackInterruptItemClick with the category, or
     * titleClick followed by trackItemClick when there is no category.
     */
    private fun trackCardClick(item: T) {
        trackingCategory?.let {
            trackInterruptItemClick(item.id, it)
        } ?: run {
            tracker.card().titleClick(item.id)
            trackItemClick(item.id)
        }
    }

    private fun trackShareClick(item: T) {
        trackingCategory?.let {
            tracker.contentInterrupt().shareClick(it, item.id)
        } ?: run {
            tracker.card().shareClick(item.id)
        }
    }

    /**
     * The result is the payload sent to clickObserver for both card and attribution clicks.
     */
    abstract fun getUrlClickInfo(item: T): UrlClickInfo

    private fun trackEngagedView(postId: String, position: Int) {
        trackingCategory?.let {
            tracker.contentInterrupt().engagedView(it, postId, adapterPosition)
        } ?: run {
            tracker.card().engagedView(postId, position)
        }
    }

    abstract fun trackInterruptItemClick(id: String, trackingCategory: String)

    abstract fun trackItemClick(id: String)
}

/**
 * Width multiplier for parallax image requests; 1.1 asks for 10% more width than the view shows.
 */
const val PARALLAX_LOAD_RATIO = 1.1f
