/*
 * Shows Instagram cards as feed list items: the delegate claims `InstagramCard` items, inflates
 * the interrupt social layout and builds a view holder. On bind, the holder fills in the text and
 * tints the username and icon from the card's theme. It sends clicks on the card, username, share
 * action, play button and image through attribution tracking into the shared click observers. It
 * also shifts the image sideways on every scroll event. After the image's first layout with a
 * non-zero width, it loads a grayscale-tinted background and then the top-aligned foreground.
 * Every subscription goes into one `CompositeDisposable`, which `recycle` clears along with both
 * images.
 */
package app.feed.interrupt

import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.card2.InstagramCard
import com.midelin.app.R
import com.midelin.app.glide.transformations.AlignedCropTransformation
import com.midelin.app.glide.transformations.GrayscaleTintTransformation
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges
import dates.timeAgo
import app.ui.extensions.empty
import extensions.orEmpty
import app.ui.extensions.setVisibleOrGone
import extensions.toPair
import app.feed3.ClickObservers
import app.feed3.ImageClickInfo
import app.feed3.UrlClickInfo
import app.feed3.VideoClickInfo
import images.clearImage
import images.load
import images.tint
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import scroll.ScrollOffset
import themes.Theme
import themes.ThemeManager
import app.analytics4.EventsProvider
import vignette.VignetteUrlBuilder

class InterruptSocialCardDelegate(
    private val feedCardObservers: ClickObservers,
    private val scrollEvents: Observable<ScrollOffset>,
    private val themeManager: ThemeManager,
    private val vignette: VignetteUrlBuilder,
    private val tracker: EventsProvider,
    private val trackerCategory: String
): DelegateAdapter<InstagramCard>() {


    override fun isForViewType(item: Any): Boolean {
        return item is InstagramCard
    }

    override fun getLayoutId(): Int {
        return R.layout.item_interrupt_social_card
    }

    override fun createViewHolder(view: View): BaseViewHolder<InstagramCard> {
        return InterruptSocialViewHolder(view)
    }

    /**
     * Declared `inner` so it can reach the delegate's observers, scroll stream, theme manager, URL
     * builder and tracker.
     */
    inner class InterruptSocialViewHolder(itemView: View) : BaseViewHolder<InstagramCard>(itemView),
        Observer {
        private val curatedImage = itemView.findViewById<ImageView>(R.id.orginalCuratedItemImage)
        private val background = itemView.findViewById<ImageView>(R.id.background)
        private val playButton = itemView.findViewById<View>(R.id.play_button)
        private val description = itemView.findViewById<TextView>(R.id.description)
        private val socialIcon = itemView.findViewById<ImageView>(R.id.social_icon)
        private val username = itemView.findViewById<TextView>(R.id.username)
        private val time = itemView.findViewById<TextView>(R.id.time)
        private val shareAction = itemView.findViewById<ImageView>(R.id.share_action)
        private val screenWidth = itemView.resources.displayMetrics.widthPixels
        /**
         * `bind` adds seven subscriptions here. `recycle` must clear them before the holder is
         * bound again, or clicks and scrolls would also act on the previous card.
         */
        private val disposables = CompositeDisposable()
        /**
         * Kept from the last bind so `onFirstVisibleItem` can report the impression without
         * holding the card itself.
         */
        private var itemId = String.empty
        /**
         * A reused buffer that `getLocationOnScreen` fills on each scroll event, so scrolling
         * allocates no new array.
         */
        private val screenLocation = IntArray(2)

        init {
            socialIcon.setImageResource(R.drawable.ic_instagram)
        }

        override fun bind(item: InstagramCard) {
            itemId = item.id
            description.text = item.description
            username.text = item.username
            time.text = item.date.timeAgo(itemView.context)
            // The theme is looked up once and shared by `applyTheme` and by the later background
            // load in the layout subscription.
            val theme = themeManager.themes().byId(item.themeId)

            applyTheme(theme)
            playButton.setVisibleOrGone(item.hasVideo())

            // The play-button filter drops clicks when `video` is null, so the `!!` that follows
            // cannot throw. The layout subscription waits for a non-zero image width because the
            // load size is taken from it. `take(1)` then loads the background only once per bind,
            // even if layout happens again.
            disposables.addAll(
                itemView.clicks()
                    .map { UrlClickInfo(url = item.sourceUrl, id = item.id, position = adapterPosition, text = item.description.orEmpty(), destinationLabel = "feed_featured") }
                    .doOnNext { tracker.attributionTracker().trackCardClick(trackerCategory, item.id, "instagram") }
                    .subscribe(feedCardObservers.clickObserver::onNext),

                username
                    .clicks()
                    .doOnNext { tracker.attributionTracker().trackUsernameClick(trackerCategory, item.id) }
                    .map { UrlClickInfo(url = item.userProfileUrl, id = item.id, position = adapterPosition, text = item.description.orEmpty()) }
                    .subscribe(feedCardObservers.clickObserver::onNext),

                shareAction
                    .clicks()
                    .doOnNext { tracker.attributionTracker().trackShareClick(trackerCategory, item.id) }
                    .map { item.fandomUrl }
                    .subscribe(feedCardObservers.shareUrlObserver::onNext),

                playButton
                    .clicks()
                    .filter { item.video != null }
                    .map { item.video!!}
                    .map { video -> VideoClickInfo(video = video, position = adapterPosition) }
                    .doOnNext { tracker.attributionTracker().trackVideoClick(trackerCategory, item.id) }
                    .subscribe(feedCardObservers.clickObserver::onNext),

                curatedImage
                    .clicks()
                    .map { ImageClickInfo(position = adapterPosition, image = item.image, shareUrl = item.fandomUrl, itemId = item.id)}
                    .doOnNext { tracker.attributionTracker().trackImageClick(trackerCategory, item.id) }
                    .subscribe(feedCardObservers.clickObserver::onNext),

                scrollEvents
                    .subscribe { curatedImage.scrollX = computeScrollOffset() },

                curatedImage.layoutChanges()
                    .filter { curatedImage.width > 0 }
                    .take(1)
                    .subscribe { bindBackground(item, theme) }
            )
        }

        /**
         * Uses `clear` rather than `dispose`, so the same `CompositeDisposable` still accepts
         * subscriptions on the next bind.
         */
        override fun recycle() {
            curatedImage.clearImage()
            background.clearImage()

            disposables.clear()
        }

        /**
         * The percent is ignored; the impression uses the id and adapter position of the most
         * recent bind.
         */
        override fun onFirstVisibleItem(percent: Int) {
            tracker.attributionTracker().trackImpression(trackerCategory, itemId, adapterPosition)
        }

        private fun applyTheme(theme: Theme) {
            username.setTextColor(theme.textColor())
            socialIcon.apply{
                tint(theme.textColor())
            }
        }

        /**
         * Parallax offset set from the item's horizontal distance to the screen centre. Example:
         * screen width 1080 gives centre 540; image width 800 gives half-width 400. With the
         * item's left edge at x=300, the element centre is 700, the distance is 160 and the result
         * is `scrollX` 32. A centred item gets 0, and items left of centre get a negative offset.
         */
        private fun computeScrollOffset(): Int{

            itemView.getLocationOnScreen(screenLocation)

            val screenCenter = screenWidth / 2
            val imageCenter = curatedImage.width / 2
            val elementCenter = screenLocation[0] + imageCenter
            val distanceFromCenter = elementCenter - screenCenter

            return (distanceFromCenter * .2f).toInt()//0.2 scrollX multiplier
        }

        /**
         * Loads the background first, showing the theme's background colour as a placeholder. The
         * foreground image is requested only from the `onLoaded` callback, from the same URL. Both
         * requests use `DiskCacheStrategy.DATA`, so the second can reuse the source data that the
         * first cached.
         */
        private fun bindBackground(item: InstagramCard, theme: Theme) = with(item) {

            // fit top
            val url = vignette.topCropDownUrl(image.url)
            // Example: an image view 800 wide asks for an 880-pixel image, which gives room for
            // the scroll offset applied by `computeScrollOffset`.
            val width = (curatedImage.width * 1.1f).toInt() // we add a little extra fudge to the
            // width so, we don't see the edges of the image when we are scrolling its even
            val height = curatedImage.height

            background.load(
                urlOrUri = url,
                loading = ColorDrawable(theme.backgroundColor()),
                transformation = GrayscaleTintTransformation(
                    context = itemView.context,
                    theme = theme
                ),
                cacheStrategy = DiskCacheStrategy.DATA,
                onLoaded = {
                    curatedImage.load(
                        urlOrUri = url,
                        transformation = AlignedCropTransformation(AlignedCropTransformation.Alignment.TOP),
                        cacheStrategy = DiskCacheStrategy.DATA,
                        wh = width.toPair(height)
                    )
                    false
                }
            )
        }
    }
}
