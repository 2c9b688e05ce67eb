/*
 * Displays curated cards in a feed list, and a list can mix these with other item types. The
 * adapter claims any CuratedCard and builds one holder per item view. The holder's bind fills in
 * the text, then connects taps to the shared ClickObservers, with an analytics event before each
 * one. It also shifts the image sideways as the list scrolls and loads the image only once the
 * view has a width. Every subscription made in bind goes into one CompositeDisposable that unbind
 * clears, so each bind must be followed by an unbind before the holder is bound again.
 */
package app.feed.interrupt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics4.EventsProvider
import app.extensions3.timeAgo
import app.feed.card2.CuratedCard
import app.feed3.ClickObservers
import app.feed3.UrlClickInfo
import app.feed3.VideoClickInfo
import app.image.clearImage
import app.image.loadImage
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import app.theme.Theme
import app.theme.ThemeManager
import app.ui.extensions.expandTouchArea
import app.ui.extensions.empty
import app.ui.extensions.setTextAndVisibility
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.toPair
import appsupport.TextTruncator
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges
import com.midelin.app.R
import com.midelin.app.feed.data.Tag
import com.midelin.app.glide.transformations.GradientTransformation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class OriginalCardAdapter(
    private val cardObservers: ClickObservers,
    private val scrollEvents: Observable<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>,
    private val themeManager: ThemeManager,
    private val tracker: EventsProvider,
    private val trackerCategory: String
) : DelegateAdapter<CuratedCard>() {

    override fun getLayoutId(): Int = R.layout.item_interrupt_original_card

    override fun createViewHolder(itemView: View): BaseViewHolder<CuratedCard> {
        return OriginalCardHolder(itemView)
    }

    /**
     * Matches on type alone, so every CuratedCard is claimed whatever its fields hold.
     */
    override fun isForViewType(item: Any): Boolean {
        return item is CuratedCard
    }

    /**
     * An inner class so the holder can reach the adapter's observers, tracker and scroll stream;
     * Observer supplies the first-visible callback.
     */
    private inner class OriginalCardHolder(itemView: View) : BaseViewHolder<CuratedCard>(itemView), Observer {

        private val tagButton = itemView.findViewById<TextView>(R.id.tag_button)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val description = itemView.findViewById<TextView>(R.id.description)
        private val image = itemView.findViewById<ImageView>(R.id.orginalCuratedItemImage)
        private val time = itemView.findViewById<TextView>(R.id.time)
        private val attribution = itemView.findViewById<TextView>(R.id.attribution)
        private val playButton = itemView.findViewById<View>(R.id.play_button)
        private val shareButton = itemView.findViewById<View>(R.id.share_action)
        /**
         * Holds every subscription from bind. Without clearing it, streams from an earlier item,
         * such as the scroll subscription, would keep running after the holder is rebound.
         */
        private val disposables = CompositeDisposable()
        /**
         * Read once, when the holder is created.
         */
        private val screenWidth = itemView.resources.displayMetrics.widthPixels
        /**
         * Kept so onFirstVisibleItem, which only receives a position, can report the bound card.
         * It is empty until the first bind.
         */
        private var cardId: String = String.empty
        /**
         * A reused buffer so scroll events don't allocate a new array each time.
         */
        private val locationOnScreen = IntArray(2)

        init {
            playButton.setVisibleOrGone(false)
            tagButton.expandTouchArea()
        }

        override fun bind(item: CuratedCard) {
            cardId = item.id

            // Shows the play button only for cards with a video; the button's click stream is
            // added at the end of bind under the same condition.
            playButton.setVisibleOrGone(item.video != null)
            // Uses only the first tag's name, which is null when tags are null or the list is
            // empty.
            tagButton.setTextAndVisibility(item.tags?.getOrNull(0)?.name)

            title.text = TextTruncator.truncate(item.title)
            description.text = item.description
            attribution.text = item.attribution
            time.text = item.date.timeAgo(itemView.context)

            val theme = themeManager.themeProvider().themeFor(item.themeId)
            attribution.setTextColor(theme.accentColor())

            // The tag stream drops taps when the card has no tags, so those taps are neither
            // tracked nor forwarded. The image load waits for the first layout pass with a nonzero
            // width, because bindCard sizes its request from that width.
            disposables.addAll(
                itemView.clicks()
                    .map { UrlClickInfo(item.sourceUrl, item.id, v(), item.title, "feed_featured") }
                    .doOnNext { tracker.curatedCardTracker().trackCardClick(trackerCategory, item.id, "external") }
                    .subscribe(cardObservers.clickObserver::onNext),

                tagButton.clicks()
                    .map { item.tags ?: emptyList<Tag>() }
                    .filter { it.isNotEmpty() }
                    .map { it.get(0).topicSlug }
                    .doOnNext { tracker.curatedCardTracker().trackTagClick(trackerCategory, item.id) }
                    .subscribe(cardObservers.topicClickObserver::onNext),

                shareButton.clicks()
                    .doOnNext { tracker.curatedCardTracker().trackShareClick(trackerCategory, item.id) }
                    .map { item.sourceUrl }
                    .subscribe(cardObservers.shareUrlObserver::onNext),

                attribution.clicks()
                    .doOnNext { tracker.curatedCardTracker().trackAttributionClick(trackerCategory, item.id) }
                    .map { UrlClickInfo(item.sourceUrl, item.id, v(), item.title) }
                    .subscribe(cardObservers.clickObserver::onNext),

                scrollEvents.subscribe { image.scrollX = computeScrollOffset() },

                // Load the image once the view has been laid out with a width.
                image.layoutChanges()
                    .filter { image.width > 0 }
                    .take(1)
                    .subscribe { bindCard(item, theme) }
            )

            item.video?.let { video ->
                disposables.add(
                    playButton.clicks()
                        .doOnNext { tracker.curatedCardTracker().trackPlayClick(trackerCategory, item.id) }
                        .map { VideoClickInfo(video, v()) }
                        .subscribe(cardObservers.clickObserver::onNext)
                )
            }
        }

        /**
         * clear, not dispose, so the same CompositeDisposable still accepts the subscriptions of
         * the next bind.
         */
        override fun unbind() {
            image.clearImage()
            disposables.clear()
        }

        override fun onFirstVisibleItem(position: Int) {
            // Reports the card from the most recent bind.
            tracker.curatedCardTracker().trackImpression(trackerCategory, cardId, v());
        }

        // Horizontal parallax offset of the image relative to the screen centre.
        private fun computeScrollOffset(): Int {
            // Example: a 1080 px screen has a half width of 540. A view at x = 700 with a 400 px
            // image has its centre at 900, so (900 − 540) × 0.2 = 72. Left of centre, the offset
            // is negative.
            itemView.getLocationOnScreen(locationOnScreen)
            val screenHalfWidth = screenWidth / 2
            val viewCenterX = locationOnScreen[0] + (image.width / 2)
            return ((viewCenterX - screenHalfWidth) * 0.2f).toInt()
        }

        private fun bindCard(item: CuratedCard, theme: Theme) {
            // With no imageUrl nothing is loaded, and the image stays as unbind cleared it.
            item.imageUrl?.let {
                val roundThisImage = it
                val transformation = GradientTransformation(itemView.context, theme)
                // Asks for 10% more than the laid-out width, e.g. 500 px becomes 550. That width
                // is paired with the current height as the maximum size.
                val tabletImageMaxWidth = (image.width * 1.1f).toInt()
                val largeImageSize = tabletImageMaxWidth.toPair(image.height)
                image.loadImage(
                    url = roundThisImage,
                    transform = transformation,
                    maxSize = largeImageSize
                )
            }
        }

    }

}
