/*
 * Shows an OriginalCard in the interrupt feed and turns taps on it into click events for shared
 * ClickObservers subjects. The delegate claims any OriginalCard item and creates one view holder
 * per inflated layout. Each bind fills the views, then subscribes click streams that first log an
 * attribution event and then push a click info, topic slug or URL to the matching observer. The
 * same bind shifts the image sideways on every scroll event and loads it only once the ImageView
 * has a width. Every subscription goes into one CompositeDisposable, so recycle must run before a
 * holder is bound again or the old item's handlers stay live.
 */
package app.feed.interrupt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import scrolling.ScrollEvent
import app.analytics4.EventsProvider
import app.extensions3.timeAgo
import app.feed.transition.FixedSizeImageSpec
import app.feed3.ClickObservers
import app.feed3.OriginalContentClickInfo
import app.feed3.UrlClickInfo
import app.feed3.VideoClickInfo
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import app.ui.extensions.expandTouchArea
import app.ui.extensions.empty
import app.ui.extensions.setTextAndVisibility
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.toPair
import appsupport.TextTruncator
import com.midelin.app.R
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.feed.data.Tag
import com.midelin.app.glide.transformations.GradientTransformation
import images.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import viewevents.clickEvents
import viewevents.events
import theming.Theme
import theming.ThemeManager
import vignette.VignetteUrlBuilder
import reactive.Observable

class OriginalCardDelegate(
    private val cardObservers: ClickObservers,
    private val scrollEvents: Observable<ScrollEvent>,
    private val themeManager: ThemeManager,
    private val vignette: VignetteUrlBuilder,
    private val tracker: EventsProvider,
    private val trackerCategory: String
) : DelegateAdapter<OriginalCard>() {

    override fun getLayoutId(): Int = R.layout.item_interrupt_original_card
    override fun isForViewType(item: Any): Boolean = item is OriginalCard
    override fun createViewHolder(view: View): BaseViewHolder<OriginalCard> {
        return OriginalCardViewHolder(view)
    }

    /**
     * Declared inner so it can read the delegate's observers, scroll stream, theme manager and
     * tracker.
     */
    inner class OriginalCardViewHolder(itemView: View) : BaseViewHolder<OriginalCard>(itemView), Observer {

        private val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val descriptionView: TextView = itemView.findViewById(R.id.description)
        private val imageView: ImageView = itemView.findViewById(R.id.orginalCuratedItemImage)
        private val timeView: TextView = itemView.findViewById(R.id.time)
        private val attributionView: TextView = itemView.findViewById(R.id.attribution)
        private val playButton: View = itemView.findViewById(R.id.play_button)
        private val shareButton: View = itemView.findViewById(R.id.share_action)

        /**
         * Cleared rather than disposed in recycle, so the same container can take the next bind's
         * subscriptions.
         */
        private val disposables = CompositeDisposable()
        /**
         * Stored because onFirstVisibleItem needs the card id but does not get the item.
         */
        private var cardId: String = String.empty

        /**
         * Reused buffer for getLocationOnScreen, so scroll events do not allocate.
         */
        private val location = IntArray(2)
        private val screenWidth: Int = itemView.resources.displayMetrics.widthPixels
        private val cardHeight: Int = itemView.resources.getDimensionPixelSize(R.dimen.web_view_card_height)
        private val cardWithPlayHeight: Int = itemView.resources.getDimensionPixelSize(R.dimen.web_view_card_with_play_button_height)

        private val scrollOffset: Int
            get() { // scroll the image based on the distance from the center, at 20% speed
                // The card's left edge stands in for the image's left edge. For example, with
                // screenWidth 1080 the center is 540; a card at x 700 with a 400 px image has
                // midpoint 900, so the offset is (900 - 540) * 0.2 = 72.
                itemView.getLocationOnScreen(location)
                val center = screenWidth / 2
                val midpoint = location[0] + imageView.width / 2
                return ((midpoint - center) * 0.2f).toInt()
            }

        init {
            expandTouchArea(tagButton)
        }

        override fun bind(item: OriginalCard) {
            cardId = item.id

            // A null or empty tags list gives a null name, and only the first tag is shown.
            val tag = item.tags?.getOrNull(0)
            tagButton.setTextAndVisibility(tag?.name)
            playButton.setVisibleOrGone(item.hasVideo)
            titleView.text = TextTruncator.truncate(item.title)
            descriptionView.text = item.description
            attributionView.text = item.attribution
            timeView.text = item.date.timeAgo(itemView.context)

            val theme = themeManager.themes.getTheme(item.themeId)
            attributionView.setTextColor(theme.textColor)

            val cardClicks: Disposable = itemView.clickEvents()
                .map {
                    // The height is chosen when the tap happens: video cards use the taller
                    // dimension. The spec pairs it with the full screen width.
                    val height = if (item.hasVideo) cardWithPlayHeight else cardHeight
                    val imageSpec = FixedSizeImageSpec(screenWidth, height)
                    // adapterPosition is read inside the lambda, so it is the holder's position at
                    // tap time, not at bind time.
                    OriginalContentClickInfo(item, imageSpec, emptyArray(), adapterPosition, "feed_featured")
                }
                .doOnNext { clickInfo -> tracker.attributionTracker.cardClicked(trackerCategory, item.id, "internal") }
                .subscribe { clickInfo -> cardObservers.clickObserver.onNext(clickInfo) }

            val tagClicks: Disposable = tagButton.clickEvents()
                .map { item.tags ?: emptyList() }
                .filter { tags -> tags.isNotEmpty() }
                .map { tags -> tags[0].topicSlug }
                .doOnNext { tagSlug -> tracker.attributionTracker.tagClicked(trackerCategory, item.id) }
                .subscribe { tagSlug -> cardObservers.topicClickObserver.onNext(tagSlug) }

            val shareClicks: Disposable = shareButton.clickEvents()
                .doOnNext { tracker.attributionTracker.shareClicked(trackerCategory, item.id) }
                .map { item.sourceUrl }
                .subscribe { sourceUrl -> cardObservers.shareUrlObserver.onNext(sourceUrl) }

            val attributionClicks: Disposable = attributionView.clickEvents()
                .doOnNext { tracker.attributionTracker.attributionClicked(trackerCategory, item.id) }
                .map { UrlClickInfo(item.attributionUrl, item.id, adapterPosition, item.title) }
                .subscribe { urlClickInfo -> cardObservers.clickObserver.onNext(urlClickInfo) }

            // Each scroll event recomputes the offset from the card's current screen position.
            // This lasts until recycle clears it.
            val scrollClicks = scrollEvents
                .subscribe { imageView.scrollX = scrollOffset }

            // The load needs a measured width. It waits for the first view event with width above
            // zero, and take(1) makes it load once per bind. A null imageUrl loads nothing.
            val imageLoaded: Disposable = imageView.events()
                .filter { imageView.width > 0 }
                .take(1)
                .subscribe {
                    item.imageUrl?.let { imageUrl ->
                        loadCardImage(imageUrl, theme)
                    }
                }

            disposables.addAll(cardClicks, tagClicks, shareClicks, attributionClicks, scrollClicks, imageLoaded)

            // The play handler depends on video being non-null, while the button's visibility
            // follows hasVideo.
            if (item.video != null) {
                val playClicks: Disposable = playButton.clickEvents()
                    .doOnNext { tracker.attributionTracker.playClicked(trackerCategory, item.id) }
                    .map { VideoClickInfo(item.video, adapterPosition) }
                    .subscribe { video -> cardObservers.clickObserver.onNext(video) }

                disposables.add(playClicks)
            }
        }

        /**
         * Clears the image and disposes every subscription from bind, so a reused holder no longer
         * forwards the previous item's clicks or scroll shifts.
         */
        override fun recycle() {
            ImageLoader.clear(imageView)
            disposables.clear()
        }

        override fun onFirstVisibleItem(position: Int) {
            // Uses the id stored in bind and the current adapter position.
            tracker.attributionTracker.cardImpression(trackerCategory, cardId, adapterPosition)
        }

        // HELPERS

        // loads the image at 110% of the view's width with the theme's gradient
        private fun loadCardImage(imageUrl: String, theme: Theme) {
            val url = vignette.zoomCropDownUrl(imageUrl)
            // The extra 10% gives scrollX room to shift. A 400 px view requests 440 px.
            val width: Int = (imageView.width * 1.1f).toInt()
            val height: Int = imageView.height
            val transformation = GradientTransformation(imageView.context, theme)
            ImageLoader.load(imageView, url, sizeInPixels = width.toPair(height), transformation = transformation)
        }

    }

}
