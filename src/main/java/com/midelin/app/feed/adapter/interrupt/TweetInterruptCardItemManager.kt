/*
 * Renders tweet cards that carry an image as full-width interrupt cards in a RecyclerView feed.
 * The manager accepts items in handles, supplies the layout and creates an inner view holder that
 * uses the manager's constructor dependencies. On bind the holder fills in the text, applies theme
 * colors, loads a themed background and wires click streams. Each click stream logs a tracker
 * event and forwards click info to the shared CardObservers subjects. Image loading waits until
 * the image view has a nonzero width, and the shared scroll stream shifts the image horizontally.
 * Subscriptions are only released in recycle, so a second bind without a recycle in between adds a
 * second set of listeners.
 */
package com.midelin.app.feed.adapter.interrupt

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.setTintCompat
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.ImageClickInfo
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.VideoClickInfo
import com.midelin.app.feed.data.Image
import com.midelin.app.feed.data.TweetCard
import com.midelin.app.feed.data.Video
import com.midelin.app.glide.empty.EmptyImage
import com.midelin.app.glide.transformations.CropTransformation
import com.midelin.app.glide.transformations.PlaceholderTransformation
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.x
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class TweetInterruptCardItemManager(
    private val feedCardObservers: CardObservers,
    private val scrollEvents: Observable<RecyclerViewScrollEvent>,
    private val themeManager: ThemeManager,
    private val vignette: Vignette,
    private val tracker: Tracker,
    private val trackerCategory: String) : ViewHolderManager<TweetCard>() {

    override fun handles(item: Any?): Boolean {
        // Tweet cards without an image are rejected here, so every card this holder binds has a
        // non-null image.
        return item is TweetCard && item.image != null
    }

    override fun getLayout(): Int {
        return R.layout.item_interrupt_social_card
    }

    override fun createViewHolder(view: View): BaseViewHolder<TweetCard> {
        return TweetInterruptCardViewHolder(view)
    }

    /**
     * An inner class, so it can reach the manager's observers, tracker, theme manager and scroll
     * stream; SnappableItem supplies the onItemSnapped callback.
     */
    private inner class TweetInterruptCardViewHolder(itemView: View) : BaseViewHolder<TweetCard>(itemView), SnappableItem {
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val background: ImageView = itemView.findViewById(R.id.background)
        private val playButton: View = itemView.findViewById(R.id.play_button)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val socialIcon: ImageView = itemView.findViewById(R.id.social_icon)
        private val username: TextView = itemView.findViewById(R.id.username)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val shareAction: ImageView = itemView.findViewById(R.id.share_action)
        /**
         * Screen width in pixels, read once; half of it marks the screen center used by the scroll
         * offset.
         */
        private val imageWidth = itemView.resources.displayMetrics.widthPixels
        private val disposables: CompositeDisposable = CompositeDisposable()
        /**
         * Remembers the bound card's id so onItemSnapped can report it after bind returns.
         */
        private var currentId = String.EMPTY
        /**
         * Reused buffer for getLocationOnScreen, so the frequent scroll events do not allocate
         * arrays.
         */
        private val location = IntArray(2)

        init {
            socialIcon.setImageResource(R.drawable.ic_twitter)
        }

        override fun bind(item: TweetCard) {
            currentId = item.id
            description.text = item.tweet
            username.text = item.username
            time.text = item.date.toRelativeTimeString(itemView.context)

            val theme = themeManager.provider.getTheme(item.themeId)
            applyTheme(theme)
            playButton.setVisible(item.hasVideo())
            loadBackgroundImage(theme)

            // adapterPosition is read when a click happens, not at bind time, so it reflects the
            // card's current position in the adapter.
            disposables.addAll(
                    itemView.clicks()
                        .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.tweet, "featured") }
                        .doOnNext { tracker.contentInterrupt().titleClick(trackerCategory, item.id, "tweet") }
                        .subscribe { feedCardObservers.clickObserver.onNext(it) },

                    username.clicks()
                        .doOnNext{ tracker.contentInterrupt().attributionClick(trackerCategory, item.id)}
                        .map { UrlClickInfo(item.userProfileUrl, item.id, adapterPosition, item.tweet) }
                        .subscribe { feedCardObservers.clickObserver.onNext(it) },

                    shareAction.clicks()
                        .doOnNext { tracker.contentInterrupt().shareClick(trackerCategory, item.id) }
                        .map { item.fandomUrl }
                        .subscribe { feedCardObservers.shareUrlObserver.onNext(it) },

                    playButton.clicks()
                        .filter { item.video != null }
                        .map { item.video as Video }
                        .map { VideoClickInfo(it, adapterPosition) }
                        .doOnNext { tracker.contentInterrupt().videoPlay(trackerCategory, item.id) }
                        .subscribe { feedCardObservers.clickObserver.onNext(it) },

                    image.clicks()
                        .filter { item.image != null }
                        .map { item.image as Image }
                        .map { ImageClickInfo(adapterPosition, it, item.fandomUrl, item.id) }
                        .doOnNext { tracker.contentInterrupt().twitterLightbox(trackerCategory, item.id) }
                        .subscribe { feedCardObservers.clickObserver.onNext(it) },

                    scrollEvents.subscribe { image.scrollX = calculateScroll() },

                    image.layoutChanges()
                        .filter { image.width > 0 }
                        .take(1)
                        .subscribe { loadImage(item) }
            )
        }

        // Parallax offset: distance of the image center from the screen center, scaled down
        private fun calculateScroll(): Int {
            itemView.getLocationOnScreen(location)
            // Example with a screen width of 1080, an image width of 1000 and the card's left edge
            // at 200: 200 + 500 - 540 = 160, and 160 * 0.2 gives 32 px. A card whose left edge is
            // at 40 is centered and gets 0. toInt truncates toward zero.
            return ((location[0] + (image.width / 2) - (imageWidth / 2)) * 0.2f).toInt()
        }

        private fun applyTheme(theme: Theme) {
            username.setTextColor(theme.color2)
            socialIcon.setTintCompat(theme.color2)
        }

        /**
         * Called only once the image view has a width. The requested size is 10% wider than the
         * view, for example 1100 for a width of 1000, so the image has spare width to scroll
         * through.
         */
        private fun loadImage(item: TweetCard) {
            item.image?.let {
                val url = vignette.squareTopCropToWidth(it.url)
                image.load(url,
                        placeholderRes = R.color.placeholder,
                        transformation = CropTransformation(CropTransformation.CropType.TOP),
                        size = (image.width * 1.1f).toInt() x image.height)
            }
        }

        private fun loadBackgroundImage(theme: Theme) {
            // EmptyImage is the source, so what appears comes from the color1 placeholder and the
            // theme-aware PlaceholderTransformation.
            background.load(EmptyImage(),
                    placeholder = ColorDrawable(theme.color1),
                    transformation = PlaceholderTransformation(itemView.context, themeManager.loader, theme, false))
        }

        override fun onItemSnapped(position: Int) {
            // The snapped position argument is not used; the holder's own adapterPosition and the
            // id saved in bind are reported instead.
            tracker.contentInterrupt().engagedView(trackerCategory, currentId, adapterPosition)
        }

        /**
         * CompositeDisposable.clear disposes every subscription but leaves the container usable,
         * so the next bind can add new ones. dispose would reject later additions.
         */
        override fun recycle() {
            image.clear()
            background.clear()
            disposables.clear()
        }
    }
}
