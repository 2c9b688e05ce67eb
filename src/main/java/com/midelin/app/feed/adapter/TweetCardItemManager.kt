/*
 * Binds tweet cards that carry an image into a social card row of a recycler list, and turns taps
 * on the card's parts into click, topic and share events for shared observers, logging each
 * through the tracker. The manager claims items, names the layout and creates holders. Each holder
 * looks up its views once; bind then fills them from a TweetCard, applies theme colours, loads
 * images and subscribes its click streams into one CompositeDisposable. recycle clears the images
 * and those subscriptions, so bind and recycle must alternate, or streams from earlier items stay
 * live. onItemSnapped reports an engaged view for the last bound id.
 */
package com.midelin.app.feed.adapter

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
import com.midelin.app.feed.data.TweetCard
import com.midelin.app.glide.empty.EmptyImage
import com.midelin.app.glide.transformations.CropTransformation
import com.midelin.app.glide.transformations.PlaceholderTransformation
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.RxView
import com.cydanix.commons.extensions.expandTouchArea
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class TweetCardItemManager(
        private val feedCardObservers: CardObservers,
        private val themeManager: ThemeManager,
        private val tracker: Tracker,
        private val vignette: Vignette,
        private val screenType: CardTracker.ScreenType,
        private val themeDecorator: ThemeDecorator
) : ViewHolderManager<TweetCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<TweetCard> = TweetViewHolder(view)

    /**
     * A TweetCard whose image is null is not handled by this manager.
     */
    override fun handles(item: Any) = item is TweetCard && item.image != null

    override fun getLayout() = R.layout.item_social_card

    /**
     * Inner so its lambdas can reach the manager's observers, tracker, theme manager and screen
     * type.
     */
    private inner class TweetViewHolder(itemView: View) : BaseViewHolder<TweetCard>(itemView), SnappableItem {

        private val cardBackground: ImageView = itemView.findViewById(R.id.card_background)
        private val tweetImage: ImageView = itemView.findViewById(R.id.image)
        private val playButton: ImageView = itemView.findViewById(R.id.play_button)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val tweet: TextView = itemView.findViewById(R.id.description)
        private val tweetIcon: ImageView = itemView.findViewById(R.id.social_icon)
        private val username: TextView = itemView.findViewById(R.id.username)
        private val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        private val shareButton: View = itemView.findViewById(R.id.share_action)
        /**
         * Holds every subscription made in bind until recycle clears it.
         */
        private val disposable = CompositeDisposable()
        /**
         * Id of the last bound card, read by onItemSnapped; null until the first bind.
         */
        var currentPostId: String? = null

        init {
            tagButton.expandTouchArea()
            tweetIcon.setImageResource(R.drawable.ic_twitter)
        }

        /**
         * The theme is looked up once, so applyTheme and loadBackgroundImage use the same colours.
         */
        override fun bind(item: TweetCard) {
            currentPostId = item.id
            val theme = themeManager.provider.getTheme(item.themeId)
            applyTheme(theme)
            loadBackgroundImage(theme)
            setTextAlignment(item)
            time.text = item.date.toRelativeTimeString(itemView.context)
            username.text = item.username
            tweet.text = item.tweet
            // Only the first tag is shown; a null or empty tag list passes null.
            tagButton.setVisibleText(item.tags?.getOrNull(0)?.name)
            playButton.setVisible(item.hasVideo())
            if (item.hasVideo()) {
                themeDecorator.decorateImageTintWithAccentColor(playButton)
            }

            // Shared so an image click goes either to video playback or to the lightbox
            val tweetClicks = RxView.clicks(tweetImage).share()

            // adapterPosition is read inside the map lambdas when a tap happens, not at bind time,
            // so each event carries the row's position at the moment of the tap.
            disposable.addAll(
                    RxView.clicks(itemView)
                            .doOnNext {
                                // A tap on the row logs two events, a title click and a tweet
                                // event.
                                tracker.card(screenType).titleClick(item.id)
                                tracker.card(screenType).tweet(item.id)
                            }
                            .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.tweet) }
                            .subscribe(feedCardObservers.clickObserver::onNext),
                    RxView.clicks(tagButton)
                            .map { item.tags ?: emptyList() }
                            .filter { it.isNotEmpty() }
                            .map { it[0].topicSlug }
                            .doOnNext {
                                // Tags are read again on each tap. A null or empty list becomes an
                                // empty list and is filtered out before it[0], so no event and no
                                // tracking follow.
                                tracker.card(screenType).topicClick(item.id)
                            }
                            .subscribe(feedCardObservers.topicClickObserver::onNext),
                    Observable
                            .merge(RxView.clicks(playButton), tweetClicks.filter { item.video != null })
                            .map {
                                if (item.video != null) VideoClickInfo(item.video, adapterPosition)
                                else UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.tweet)
                            }
                            .doOnNext {
                                // Tracking follows the event type, so a video tap logs videoPlay
                                // and a URL fallback logs the same pair as a row click.
                                when (it) {
                                    is VideoClickInfo -> tracker.card(screenType).videoPlay(item.id)
                                    is UrlClickInfo -> {
                                        tracker.card(screenType).titleClick(item.id)
                                        tracker.card(screenType).tweet(item.id)
                                    }
                                }
                            }
                            .subscribe(feedCardObservers.clickObserver::onNext),
                    tweetClicks
                            .filter { item.video == null && item.image != null }
                            .map { item.image }
                            .map { image -> ImageClickInfo(adapterPosition, image, item.fandomUrl, item.id) }
                            .doOnNext { tracker.card(screenType).tweetLightbox(item.id) }
                            .subscribe(feedCardObservers.clickObserver::onNext),
                    RxView.clicks(username)
                            .doOnNext { tracker.card(screenType).attributionClick(item.id) }
                            .map { UrlClickInfo(item.userProfileUrl, item.id, adapterPosition, item.tweet) }
                            .subscribe(feedCardObservers.clickObserver::onNext),
                    RxView.clicks(shareButton)
                            .doOnNext { tracker.card(screenType).shareClick(item.id) }
                            .map { item.fandomUrl }
                            .subscribe(feedCardObservers.shareUrlObserver::onNext)
            )
        }

        /**
         * color2 tints both the username and the social icon.
         */
        private fun applyTheme(theme: Theme) {
            username.setTextColor(theme.color2)
            tweetIcon.setTintCompat(theme.color2)
        }

        /**
         * A text-only card hides the image and centres the text. Otherwise the image load starts
         * before the view is shown, and the text follows gravity.
         */
        private fun setTextAlignment(item: TweetCard) {
            if (item.hasTextOnly()) {
                tweetImage.setVisible(false)
                tweet.textAlignment = View.TEXT_ALIGNMENT_CENTER
            } else {
                loadImage(item)
                tweetImage.setVisible(true)
                tweet.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            }
        }

        private fun loadBackgroundImage(theme: Theme) {
            // EmptyImage goes through PlaceholderTransformation with the card's theme, and a
            // color1 drawable is the placeholder.
            cardBackground.load(EmptyImage(), transformation = PlaceholderTransformation(itemView.context, themeManager.loader, theme, false), placeholder = ColorDrawable(theme.color1))
        }

        /**
         * A null image loads nothing. The URL is rewritten by vignette for a square, top-cropped,
         * width-fitted image, then cropped from the top, with a colour resource as placeholder.
         */
        private fun loadImage(item: TweetCard) {
            item.image?.let {
                val image = vignette.squareTopCropToWidth(it.url)
                tweetImage.load(image, transformation = CropTransformation(CropTransformation.CropType.TOP), placeholderRes = R.color.placeholder)
            }
        }

        /**
         * Nothing is reported if no card has been bound yet.
         */
        override fun onItemSnapped(position: Int) {
            currentPostId?.let { tracker.card(screenType).engagedView(it, position) }
        }

        /**
         * clear() drops the subscriptions but leaves the CompositeDisposable usable, so the next
         * bind can add to it again.
         */
        override fun recycle() {
            cardBackground.clear()
            tweetImage.clear()
            disposable.clear()
        }
    }
}
