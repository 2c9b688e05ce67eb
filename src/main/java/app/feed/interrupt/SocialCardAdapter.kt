/*
 * Shows a tweet card with an image in the feed and turns taps on it into click events for the
 * shared observers, logging each one with the tracker. The holder fills in text, theme colours and
 * the background when it binds. Every subscription made in bind goes into one CompositeDisposable,
 * and recycle clears that container along with both images, so bind and recycle must alternate.
 * The main image loads only after its first layout with a nonzero width, and each scroll event
 * shifts it sideways by an amount based on the card's position on screen.
 */
package app.feed.interrupt

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics4.Tracker
import app.extensions3.timeAgo
import app.feed.card2.TweetCard
import app.feed3.ClickObservers
import app.feed3.ImageClickInfo
import app.feed3.UrlClickInfo
import app.feed3.VideoClickInfo
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import app.ui.extensions.empty
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.toPair
import com.midelin.app.R
import com.midelin.app.glide.transformations.AlignedCropTransformation
import com.midelin.app.glide.transformations.ThemeBackgroundTransformation
import io.reactivex.disposables.CompositeDisposable
import image.clearImage
import image.loadImage
import image.setTint
import imageoptions.ImageOptions
import themes.Theme
import themes.ThemeManager
import vignette.VignetteUrlBuilder
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges

class SocialCardAdapter(private val feedCardObservers: ClickObservers,
                        private val scrollEvents: Observable<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>,
                        private val themeManager: ThemeManager,
                        private val vignette: VignetteUrlBuilder,
                        private val tracker: Tracker,
                        private val trackerCategory: String) : DelegateAdapter<TweetCard>() {
    override fun getLayoutId() = R.layout.item_interrupt_social_card
    /**
     * Only cards that have an image are accepted, so the image null check in loadOriginalImage is
     * always passed for items bound here.
     */
    override fun isItemSupported(item: Any?) = item is TweetCard && item.image != null
    override fun createViewHolder(view: View): BaseViewHolder<TweetCard> = SocialCardHolder(view)

    private inner class SocialCardHolder(itemView: View) : BaseViewHolder<TweetCard>(itemView), Observer {
        private val originalImage: ImageView = itemView.findViewById(R.id.orginalCuratedItemImage)
        private val backgroundImage: ImageView = itemView.findViewById(R.id.background)
        private val playButton: View = itemView.findViewById(R.id.play_button)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val socialIcon: ImageView = itemView.findViewById(R.id.social_icon)
        private val username: TextView = itemView.findViewById(R.id.username)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val shareButton: ImageView = itemView.findViewById(R.id.share_action)

        // Read once per holder and used in computeScrollOffset as the fixed point the card's
        // offset is measured from.
        private val screenWidth = itemView.resources.displayMetrics.widthPixels
        private var itemId = getEmpty(String)
        // Reused buffer for getLocationOnScreen, so scroll events do not allocate a new array each
        // time.
        private val viewLocation = IntArray(2)
        // Collects every subscription made in bind, so recycle can stop a reused holder from still
        // reacting for its previous item.
        private val disposables = CompositeDisposable()

        // The icon is the same for every card, so it is set once per holder rather than on each
        // bind.
        init {
            socialIcon.setImageResource(R.drawable.ic_twitter)
        }

        private fun loadBackground(theme: Theme) {
            backgroundImage.loadImage(ImageOptions(),
                placeHolder = ColorDrawable(theme.backgroundColor),
                transformation = ThemeBackgroundTransformation(itemView.context,
                    themeManager.appTheme(), theme, false))
        }

        private fun loadOriginalImage(item: TweetCard) {
            item.image?.let {
                val url = vignette.topCropDownUrl(it.url)
                // Asks for an image 10% wider than the view, so a width of 400 requests 440, which
                // leaves room for the sideways scrollX shift. This depends on the view already
                // having its size, which the layout listener in bind ensures.
                val imagePreferredWidth = (originalImage.width * 1.1f).toInt()
                val imagePreferredHeight = originalImage.height
                originalImage.loadImage(url,
                    placeHolderRes = R.color.placeholder,
                    dimensions = toPair(imagePreferredWidth, imagePreferredHeight),
                    transformation = AlignedCropTransformation(AlignedCropTransformation.Alignment.TOP))
            }
        }

        private fun applyTheme(theme: Theme) {
            username.setTextColor(theme.textColor)
            socialIcon.setTint(theme.textColor)
        }

        // Parallax offset of the image, from the card's horizontal position on screen.
        private fun computeScrollOffset(): Int {
            itemView.getLocationOnScreen(viewLocation)
            return viewLocation[0].let { location ->
                val halfScreenWidth = screenWidth.div(2)
                val imageWidth = originalImage.width
                val halfImageWidth = imageWidth.div(2)
                ((location + halfImageWidth - halfScreenWidth) * 0.2f).toInt()
            }
        }

        override fun bind(item: TweetCard) {
            // Saved so that onFirstVisibleItem can report the impression for the item bound last.
            itemId = item.id
            description.text = item.tweet
            username.text = item.username
            time.text = timeAgo(item.date, itemView.context)
            // The same theme colours the username and icon and also builds the background.
            themeManager.themes().getTheme(item.themeId).let {
                applyTheme(it)
                playButton.setVisibleOrGone(item.hasVideo())
                loadBackground(it)
            }


            // Each stream captures this item and itemPosition. The card and username taps send
            // UrlClickInfo with different URLs; the share tap sends fandomUrl to its own observer.
            // The video and image taps are dropped when that field is null. The scroll
            // subscription updates the parallax offset on every event, and the layout one takes
            // only the first layout with a positive width.
            disposables.addAll(itemView.clicks()
                .map { UrlClickInfo(item.sourceUrl,
                    item.id,
                    itemPosition,
                    item.tweet,
                    "feed_featured") }
                .doOnNext { tracker.feed().cardClicked(trackerCategory, item.id, "tweet") }
                .subscribe(feedCardObservers.clickObserver::d),

                username.clicks().doOnNext { tracker.feed().usernameClicked(trackerCategory, item.id) }
                    .map { UrlClickInfo(item.userProfileUrl, item.id, itemPosition, item.tweet) }
                    .subscribe(feedCardObservers.clickObserver::d),

                shareButton.clicks().doOnNext { tracker.feed().shareClicked(trackerCategory, item.id) }
                    .map { item.fandomUrl }
                    .subscribe(feedCardObservers.shareUrlObserver::d),

                playButton.clicks()
                    .filter { item.video != null }
                    .map { item.video }
                    .map { VideoClickInfo(it, itemPosition) }
                    .doOnNext { tracker.feed().videoClicked(trackerCategory, item.id) }
                    .subscribe(feedCardObservers.clickObserver::d),

                originalImage.clicks()
                    .filter { item.image != null }
                    .map { item.image }
                    .map { ImageClickInfo(itemPosition, it, item.fandomUrl, item.id) }
                    .doOnNext { tracker.feed().imageClicked(trackerCategory, item.id) }
                    .subscribe(feedCardObservers.clickObserver::d),

                scrollEvents.subscribe { originalImage.scrollX = computeScrollOffset() },

                // Load the image once, after it has been laid out with a width.
                originalImage.layoutChanges()
                    .filter { originalImage.width > 0 }
                    .take(1L)
                    .subscribe { loadOriginalImage(item) })
        }

        override fun recycle() {
            originalImage.clearImage()
            backgroundImage.clearImage()
            // clear disposes all of this bind's subscriptions but leaves the container open for
            // the next bind, which dispose would not.
            disposables.clear()
        }

        override fun onFirstVisibleItem(position: Int) {
            // Uses the id saved in bind, so it is only correct after at least one bind.
            tracker.feed().impression(trackerCategory, itemId, itemPosition)
        }
    }
}
