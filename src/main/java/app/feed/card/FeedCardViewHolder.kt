/*
 * Binds a feed card to its views and wires its interactions as Rx subscriptions. bind derives a
 * desaturated theme, fills the text views, and subscribes to item, attribution, tag and share
 * clicks. Each click goes through tracking and then into the shared ClickObservers, and list
 * scroll events shift the image horizontally. One CompositeDisposable holds every subscription,
 * and unbind clears it together with the image, so every bind needs a matching unbind before the
 * holder is rebound.
 */
package app.feed.card

import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics4.EventsProvider
import app.ui.extensions.expandTouchArea
import app.ui.extensions.setTextAndVisibility
import app.extensions3.timeAgo
import app.feed.card3.Card
import app.feed3.ClickInfo
import app.feed3.ClickObservers
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.glide.empty.EmptyImage
import app.list.BaseViewHolder
import app.list.Observer
import com.midelin.app.theme.BlendMode
import com.midelin.app.theme.Theme
import app.theme4.ThemeManager
import vignette.VignetteUrlBuilder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges
import com.midelin.app.R
import com.midelin.app.glide.transformations.GradientTransformation
import com.midelin.app.glide.transformations.ThemeBackgroundTransformation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

/**
 * Base class for Feed card [Card]
 */
abstract class FeedCardViewHolder<T : Card>(
    itemView: View,
    private val tracker: EventsProvider,
    private val themeManager: ThemeManager,
    private val vignette: VignetteUrlBuilder,
    private val feedCardObservers: ClickObservers,
    private val scrollEvents: Observable<RecyclerViewScrollEvent>,
    private val trackingCategory: String?,
    private val isInterrupt: Boolean) : BaseViewHolder<T>(itemView), Observer {

    private val timeView: TextView = itemView.findViewById(R.id.time)
    private val attributionView: TextView = itemView.findViewById(R.id.attribution)
    /**
     * Id of the last bound item, read by onFirstVisibleItem; unbind does not reset it.
     */
    private var currentItemId: String? = null
    /**
     * Holds every subscription made in bind, so clearing it stops reactions to the previous item.
     */
    private val disposables = CompositeDisposable()
    private val shareButton: ImageView = itemView.findViewById(R.id.share_action)
    private val tagButton: TextView = itemView.findViewById(R.id.tag_button)
    private val imageView: ImageView = itemView.findViewById(R.id.orginalCuratedItemImage)
    private val screenWidth = itemView.resources.displayMetrics.widthPixels
    private val screenLocation = IntArray(2)

    abstract fun openItemById(itemId: String)
    abstract fun createTrackingEvent(item: T): ClickInfo
    abstract fun openItemInCategory(itemId: String, category: String)

    init {
        tagButton.expandTouchArea()
    }

    override fun bind(item: T) {
        currentItemId = item.id
        // The card always uses a desaturated, HARD_LIGHT-tinted copy of the item's theme, both for
        // applyTheme and for the image transformations.
        val theme = themeManager.provider.getTheme(item.themeId)
            .copy(desaturate = true, tintBlendMode = BlendMode.HARD_LIGHT)
        applyTheme(theme)

        attributionView.text = item.attribution

        timeView.text = item.date.timeAgo(itemView.context)
        tagButton.setTextAndVisibility(item.tags?.getOrNull(0)?.name)
        // Item and attribution clicks share one path: an item click opens the item, an attribution
        // click only tracks, and both then emit createTrackingEvent to clickObserver. A tag click
        // emits the first tag's topicSlug only when the tags are non-empty, and is tracked after
        // that filter. Exactly one image path runs: without isInterrupt the image loads at once;
        // with it, loading waits for the first layout giving imageView a positive width, because
        // loadCuratedImage sizes its request from that width.
        disposables.addAll(
            Observable.merge(
                itemView.clicks().doOnNext { openItem(item) },
                attributionView.clicks().doOnNext { trackItemTap(item) })
                .map { createTrackingEvent(item) }
                .subscribe(ThemeObserverForwarder(feedCardObservers.clickObserver)),
            tagButton.clicks()
                .map(ItemTagsSelector(item))
                .filter(NonEmptyTagsFilter)
                .map(FirstTagNameSelector)
                .doOnNext { trackTag(item) }
                .subscribe(TagObserverForwarder(feedCardObservers.topicClickObserver)),
            shareButton.clicks()
                .doOnNext { trackShare(item) }
                .map(ItemTextSelector(item))
                .subscribe(StringObserverForwarder(feedCardObservers.shareUrlObserver)),
            scrollEvents
                .subscribe { imageView.scrollX = calculateScrollOffset() },
            Observable.just(isInterrupt).filter(InvertBoolean)
                .subscribe { loadItemImage(itemView.context, item.imageUrl, theme) },
            Observable.just(isInterrupt).filter(IdentityBoolean).flatMap { imageView.layoutChanges() }
                .filter { imageView.width > 0 }
                .take(1)
                .subscribe { loadCuratedImage(itemView.context, item.imageUrl, theme) }
        )
    }

    protected fun getAttributionView() = attributionView

    protected abstract fun applyTheme(theme: Theme)

    /**
     * A null or empty url loads an EmptyImage painted by the theme background transformation;
     * otherwise the zoom-crop url loads with a gradient. Either way, a load error shows
     * theme.color1.
     */
    private fun loadItemImage(context: Context, imageUrl: String?, theme: Theme) {
        if (imageUrl.isNullOrEmpty()) {
            imageView.load(
                EmptyImage(),
                errorDrawable = ColorDrawable(theme.color1),
                transformation = ThemeBackgroundTransformation(itemView.context, themeManager.loader, theme, true)
            )
        } else imageView.load(
            vignette.zoomCropDownUrl(imageUrl),
            errorDrawable = ColorDrawable(theme.color1),
            transformation = GradientTransformation(context, theme)
        )
    }

    /**
     * Does nothing for a null or empty url, and needs a laid-out imageView because the request
     * size comes from its current width and height.
     */
    private fun loadCuratedImage(context: Context, imageUrl: String?, theme: Theme) {
        if (!imageUrl.isNullOrEmpty()) {
            val zoomOutUrl = vignette.topCropDownUrl(imageUrl)

            // Requests 10% more width than the view, e.g. 1000x600 becomes 1100x600, leaving spare
            // width for the scrollX shift.
            val imageSize = (imageView.width * 1.1f).toInt() to imageView.height
            imageView.load(
                zoomOutUrl,
                transformation = GradientTransformation(context, theme),
                resourcePlaceholder = R.color.placeholder,
                size = imageSize
            )
        }
    }

    /**
     * Non-null trackingCategory sends every event to attributionTracker; otherwise to feedEvents.
     */
    private fun trackItemTap(item: T) {
        if (trackingCategory != null) {
            tracker.attributionTracker().trackAttributionClick(trackingCategory, item.id)
        } else {
            tracker.cardEvents().attributionClick(item.id)
        }
    }

    /**
     * With a category, this opens the item in that category and records no title click; without
     * one, it records titleClick and then opens the item by id.
     */
    private fun openItem(item: T) {
        if (trackingCategory != null) {
            openItemInCategory(item.id, trackingCategory)
        } else {
            tracker.cardEvents().titleClick(item.id)
            openItemById(item.id)
        }
    }

    private fun reportProgress(itemId: String, position: Int) {
        if (trackingCategory != null) {
            tracker.attributionTracker().trackEngagedViewItem(trackingCategory, itemId, adapterPosition)
        } else {
            tracker.cardEvents().engagedViewItem(itemId, position)
        }
    }

    private fun trackShare(item: T) {
        if (trackingCategory != null) {
            tracker.attributionTracker().trackShareClick(trackingCategory, item.id)
        } else {
            tracker.cardEvents().shareClick(item.id)
        }
    }

    private fun trackTag(item: T) {
        if (trackingCategory != null) {
            tracker.attributionTracker().trackTopicClick(trackingCategory, item.id)
        } else {
            tracker.cardEvents().topicClick(item.id)
        }
    }

    override fun unbind() {
        imageView.clear()
        disposables.clear()
    }

    /**
     * Reports only after a first bind; before that currentItemId is null and nothing is sent.
     */
    override fun onFirstVisibleItem(visibilityProgress: Int) {
        currentItemId?.let { reportProgress(it, visibilityProgress) }
    }

    /**
     * Offsets the image by 20% of the distance between the card's center and the screen's
     * horizontal center. Example: screenWidth 1080 and a card at x=100 with image width 800 give
     * center 500, and (500 - 540) * 0.2 = -8, so scrollX becomes -8; toInt truncates toward zero.
     */
    private fun calculateScrollOffset(): Int {
        itemView.getLocationOnScreen(screenLocation)
        val origin = screenWidth / 2
        val center = screenLocation[0] + imageView.width / 2
        val percentage = 0.2f
        val factor = (center - origin) * percentage

        return factor.toInt()
    }
}
