/*
 * Binds InstagramCard items into recycler rows and turns taps on the row's views into tracking
 * calls and click-info objects sent to the shared CardObservers subjects. The manager tells the
 * adapter which items it handles and which layout to inflate, and it creates one view holder per
 * inflated view. Each holder is then bound many times: bind applies theme colours, starts a
 * two-stage image load and subscribes every click stream into one CompositeDisposable. recycle
 * cancels the image requests and clears those subscriptions, so it has to run before a holder is
 * bound again, or the old item's click handlers stay live beside the new ones. Snapping a row
 * reports an engaged view for the post id that was bound last.
 */
package com.midelin.app.feed.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.midelin.app.R
import com.midelin.app.extensions.load
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.setTintCompat
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.ImageClickInfo
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.VideoClickInfo
import com.midelin.app.feed.data.InstagramCard
import com.midelin.app.glide.transformations.ColorMultiplyTransformation
import com.midelin.app.glide.transformations.CropTransformation
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.expandTouchArea
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.disposables.CompositeDisposable

/**
 * All the constructor dependencies are shared by every holder this manager creates, because the
 * view holder is an inner class that reads them directly.
 */
class InstagramCardItemManager(
    private val feedCardObservers: CardObservers,
    private val themeManager: ThemeManager,
    private val tracker: Tracker,
    private val vignette: Vignette,
    private val screenType: CardTracker.ScreenType,
    private val themeDecorator: ThemeDecorator
) : ViewHolderManager<InstagramCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<InstagramCard> =
        InstagramCardViewHolder(view)

    /**
     * Matching is by runtime type only, so any InstagramCard in the list is routed to this
     * manager.
     */
    override fun handles(item: Any): Boolean = item is InstagramCard

    override fun getLayout(): Int = R.layout.item_social_card

    inner class InstagramCardViewHolder(itemView: View) :
        BaseViewHolder<InstagramCard>(itemView),
        SnappableItem {

        /**
         * Set on each bind and read by onItemSnapped; it is null until the first bind, and recycle
         * does not reset it, so it keeps the last bound id.
         */
        var currentPostId: String? = null

        val image: ImageView = itemView.findViewById(R.id.image)
        val imageBackground: ImageView = itemView.findViewById(R.id.card_background)
        val playButton: ImageView = itemView.findViewById(R.id.play_button)
        val time: TextView = itemView.findViewById(R.id.time)
        val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        val description: TextView = itemView.findViewById(R.id.description)
        val icon: ImageView = itemView.findViewById(R.id.social_icon)
        val username: TextView = itemView.findViewById(R.id.username)
        val share: View = itemView.findViewById(R.id.share_action)
        /**
         * Collects the subscriptions made in bind; recycle calls clear rather than dispose, so the
         * same container can take new subscriptions on the next bind.
         */
        val disposable = CompositeDisposable()

        /**
         * Runs once per holder, not per bind, so the Instagram icon and the larger tag touch area
         * are set only once.
         */
        init {
            tagButton.expandTouchArea()
            icon.setImageResource(R.drawable.ic_instagram)
        }

        override fun bind(item: InstagramCard) {
            currentPostId = item.id

            val theme = themeManager.provider.getTheme(item.themeId)
            applyTheme(theme)

            loadImage(item, theme)

            // Only the first tag is shown, and the tag click stream below also reads only the
            // first tag.
            tagButton.setVisibleText(item.tags?.getOrNull(0)?.name)
            playButton.setVisible(item.hasVideo())
            time.text = item.date.toRelativeTimeString(itemView.context)
            description.text = item.description
            username.text = item.username
            // The accent tint is applied only when a video exists, since the play button is shown
            // only in that case.
            if (item.hasVideo()) {
                themeDecorator.decorateImageTintWithAccentColor(playButton)
            }
            // Each stream reads adapterPosition when the click happens, not when bind runs. Tag
            // clicks are filtered out when tags are null or empty, so nothing is tracked or
            // emitted for them. Share clicks track the event first and then emit fandomUrl on
            // their own subject.
            disposable.addAll(
                itemView.clicks()
                    .doOnNext {
                        tracker.card(screenType).run {
                                titleClick(item.id)
                                instagram(item.id)
                            }
                    }
                    .map {
                        UrlClickInfo(
                            item.sourceUrl,
                            item.id,
                            adapterPosition,
                            item.description.nullToEmpty()
                        )
                    }
                    .subscribe { feedCardObservers.clickObserver.onNext(it) },
                playButton.clicks()
                    .map {
                        // When the item has a video, the play button emits a VideoClickInfo. When
                        // video is null, it falls back to the same UrlClickInfo that a click on
                        // the whole card produces.
                        item.video?.let { VideoClickInfo(it, adapterPosition) }
                            ?: UrlClickInfo(
                                item.sourceUrl,
                                item.id,
                                adapterPosition,
                                item.description.nullToEmpty()
                            )
                    }
                    .doOnNext {
                        // Tracking depends on the type the map step produced. A video records a
                        // play, while the URL fallback records the same title and instagram events
                        // as a click on the card itself.
                        when (it) {
                            is VideoClickInfo -> tracker.card(screenType).videoPlay(item.id)
                            is UrlClickInfo -> tracker.card(screenType).run {
                                titleClick(item.id)
                                instagram(item.id)
                            }
                        }
                    }
                    .subscribe { feedCardObservers.clickObserver.onNext(it) },
                image.clicks()
                    .map { ImageClickInfo(adapterPosition, item.image, item.fandomUrl, item.id) }
                    .doOnNext { tracker.card(screenType).instagramLightbox(item.id) }
                    .subscribe { feedCardObservers.clickObserver.onNext(it) },
                tagButton.clicks()
                    .map { item.tags ?: emptyList() }
                    .filter { it.isNotEmpty() }
                    .map { it[0].topicSlug }
                    .doOnNext { tracker.card(screenType).topicClick(item.id) }
                    .subscribe { feedCardObservers.topicClickObserver.onNext(it) },
                share.clicks()
                    .doOnNext { tracker.card(screenType).shareClick(item.id) }
                    .map { item.fandomUrl }
                    .subscribe { feedCardObservers.shareUrlObserver.onNext(it) },
                username.clicks()
                    .doOnNext { tracker.card(screenType).attributionClick(item.id) }
                    .map {
                        // Same shape as the card click, but it opens userProfileUrl instead of
                        // sourceUrl and is tracked as an attribution click.
                        UrlClickInfo(
                            item.userProfileUrl,
                            item.id,
                            adapterPosition,
                            item.description.nullToEmpty()
                        )
                    }
                    .subscribe { feedCardObservers.clickObserver.onNext(it) }
            )
        }

        /**
         * Only the username and the icon take the theme's second colour; the first colour is used
         * as the image placeholder in loadImage.
         */
        private fun applyTheme(theme: Theme) {
            username.setTextColor(theme.color2)
            icon.setTintCompat(theme.color2)
        }

        private fun loadImage(item: InstagramCard, theme: Theme) {
            // One resized URL is used for both requests. With DiskCacheStrategy.DATA, the second
            // request can reuse the source data cached by the first.
            val imageUrl = vignette.squareTopCropToWidth(item.image.url)
            // The top-cropped foreground image is loaded once the tinted background request finishes
            imageBackground.load(
                imageUrl,
                placeholder = ColorDrawable(theme.color1),
                diskCacheStrategy = DiskCacheStrategy.DATA,
                transformation = ColorMultiplyTransformation(itemView.context, theme),
                additionalRequestListener = {
                    image.load(
                        imageUrl,
                        transformation = CropTransformation(CropTransformation.CropType.TOP),
                        diskCacheStrategy = DiskCacheStrategy.DATA
                    )
                    false
                }
            )
        }

        override fun onItemSnapped(position: Int) {
            // Does nothing when no item has been bound yet. Otherwise it reports the snapped
            // position together with the current post id.
            currentPostId?.run { tracker.card(screenType).engagedView(this, position) }
        }

        /**
         * Clearing both image views stops a slow load for the previous item from filling this row
         * after it is reused.
         */
        override fun recycle() {
            imageBackground.clear()
            image.clear()
            disposable.clear()
        }

    }

}
