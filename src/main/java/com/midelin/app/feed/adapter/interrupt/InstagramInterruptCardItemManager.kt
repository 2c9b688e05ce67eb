/*
 * Binds Instagram interrupt cards in a recycler feed. The manager claims InstagramCard items,
 * supplies the layout and builds a view holder. On bind, the holder fills the text, tints the
 * attribution from the card's theme, and turns clicks on the card, username, share icon, play
 * button and image into click objects sent to the shared CardObservers, each with a tracker event.
 * It also shifts the image sideways on every scroll event, and once the image has a width it loads
 * a tinted background, then the cropped foreground. Every subscription lives in one
 * CompositeDisposable that recycle clears along with both image loads.
 */
package com.midelin.app.feed.adapter.interrupt

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.setTintCompat
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.ImageClickInfo
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.VideoClickInfo
import com.midelin.app.feed.data.InstagramCard
import com.midelin.app.glide.transformations.ColorMultiplyTransformation
import com.midelin.app.glide.transformations.CropTransformation
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.view.RxView
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.x
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Every holder subscribes to the same scrollEvents stream, and every tracker call carries
 * trackerCategory.
 */
class InstagramInterruptCardItemManager(
    private val feedCardObservers: CardObservers,
    private val scrollEvents: Observable<RecyclerViewScrollEvent>,
    private val themeManager: ThemeManager,
    private val vignette: Vignette,
    private val tracker: Tracker,
    private val trackerCategory: String
) : ViewHolderManager<InstagramCard>() {

    override fun getLayout(): Int = R.layout.item_interrupt_social_card

    override fun handles(item: Any) = item is InstagramCard

    override fun createViewHolder(view: View): BaseViewHolder<InstagramCard> = InstagramInterruptCardViewHolder(view)

    inner class InstagramInterruptCardViewHolder(view: View) : BaseViewHolder<InstagramCard>(view),
        SnappableItem {

        val image: ImageView = view.findViewById(R.id.image)
        private val background: ImageView = view.findViewById(R.id.background)
        private val playButton: View = view.findViewById(R.id.play_button)
        private val description: TextView = view.findViewById(R.id.description)
        private val socialIcon: ImageView = view.findViewById(R.id.social_icon)
        private val username: TextView = view.findViewById(R.id.username)
        private val time: TextView = view.findViewById(R.id.time)
        private val shareAction: ImageView = view.findViewById(R.id.share_action)
        // Holds the screen width in pixels, not the image's width; calculateScroll halves it to
        // get the screen centre.
        private val imageWidth = itemView.resources.displayMetrics.widthPixels
        // recycle calls clear rather than dispose, so the same container can collect the
        // subscriptions of the next bind.
        private val disposables = CompositeDisposable()

        // Kept because onItemSnapped receives no item but must report the bound card's id.
        private var currentId: String = String.EMPTY

        init {
            // Set once per holder because the icon is the same for every card; only its tint
            // changes with the theme.
            socialIcon.setImageResource(R.drawable.ic_instagram)
        }

        override fun bind(item: InstagramCard) {
            currentId = item.id
            description.text = item.description
            username.text = item.username
            time.text = item.date.toRelativeTimeString(itemView.context)
            val theme = themeManager.provider.getTheme(item.themeId)
            applyTheme(theme)
            playButton.setVisible(item.hasVideo())

            // adapterPosition is read inside each map at click time, so the position sent is the
            // holder's position then, not at bind.
            disposables.addAll(
                itemView
                    .clicks()
                    .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.description.nullToEmpty(), "featured") }
                    .doOnNext { tracker.contentInterrupt().titleClick(trackerCategory, item.id, "instagram") }
                    .subscribe { feedCardObservers.clickObserver.onNext(it) },

                username
                    .clicks()
                    .doOnNext { tracker.contentInterrupt().attributionClick(trackerCategory, item.id) }
                    .map { UrlClickInfo(item.userProfileUrl, item.id, adapterPosition, item.description.nullToEmpty()) }
                    .subscribe { feedCardObservers.clickObserver.onNext(it) },

                shareAction
                    .clicks()
                    .doOnNext { tracker.contentInterrupt().shareClick(trackerCategory, item.id) }
                    .map { item.fandomUrl }
                    .subscribe { feedCardObservers.shareUrlObserver.onNext(it) },

                RxView
                    .clicks(playButton)
                    .filter { item.video != null }
                    .map { item.video!! }
                    .map { VideoClickInfo(it, adapterPosition) }
                    .doOnNext { tracker.contentInterrupt().videoPlay(trackerCategory, item.id) }
                    .subscribe { feedCardObservers.clickObserver.onNext(it) },

                RxView
                    .clicks(image)
                    .map { ImageClickInfo(adapterPosition, item.image, item.fandomUrl, item.id) }
                    .doOnNext { tracker.contentInterrupt().instagramLightbox(trackerCategory, item.id) }
                    .subscribe { feedCardObservers.clickObserver.onNext(it) },

                scrollEvents.subscribe { image.scrollX = calculateScroll() },

                RxView
                    .layoutChanges(image)
                    .filter { image.width > 0 }
                    .take(1)
                    .subscribe {
                        // loadImage sizes its request from image.width and image.height, so it
                        // waits for the first layout with a nonzero width; take(1) limits it to
                        // one load per bind.
                        loadImage(item, theme)
                    }
            )
        }

        // Reused on every scroll event so that computing the offset allocates no array.
        private val location = IntArray(2)

        // Returns 20% of the distance between the image centre and the screen centre. For example,
        // with a 1080 px screen, a 1080 px image and the item at x = -200, min is 540 and x =
        // (-200 + 540) - 540 = -200, giving a scrollX of -40; when the image is centred, the
        // result is 0.
        private fun calculateScroll(): Int {
            itemView.getLocationOnScreen(location)
            val min = imageWidth / 2
            val x = (location[0] + image.width / 2) - min
            val factor = 0.2f
            return (x * factor).toInt()
        }

        private fun applyTheme(theme: Theme) {
            username.setTextColor(theme.color2)
            socialIcon.setTintCompat(theme.color2)
        }

        private fun loadImage(item: InstagramCard, theme: Theme) {
            // The background and the foreground use the same URL with DATA caching, so the second
            // load can reuse the source data fetched for the first.
            val imageUrl = vignette.squareTopCropToWidth(item.image.url)
            // Requests a bitmap 10% wider than the view, so a 1000 px view loads at 1100 px and
            // leaves extra content at the edges for the scrollX offset to pan across.
            val width = (image.width * 1.1f).toInt()
            val height = image.height
            // the foreground image is loaded once the faded background is ready
            background.load(
                url = imageUrl,
                diskCacheStrategy = DiskCacheStrategy.DATA,
                loadingDrawable = ColorDrawable(theme.color1),
                transformation = ColorMultiplyTransformation(itemView.context, theme),
                onResourceReady = {
                    image.load(
                        url = imageUrl,
                        diskCacheStrategy = DiskCacheStrategy.DATA,
                        transformation = CropTransformation(CropTransformation.CropType.TOP),
                        dimensions = width x height
                    )
                    false
                }
            )
        }

        // The position argument is ignored; the event uses currentId and the holder's current
        // adapterPosition.
        override fun onItemSnapped(position: Int) {
            tracker.contentInterrupt().engagedView(trackerCategory, currentId, adapterPosition)
        }

        // Cancels both image loads, so results that arrive late do not land in a reused view.
        // Dropping the subscriptions stops the old card's clicks and scroll updates.
        override fun recycle() {
            image.clear()
            background.clear()
            disposables.clear()
        }
    }
}
