/*
 * Renders a tweet-style social card in a delegate-based list and turns taps on it into analytics
 * events plus click infos for the shared ClickObservers. The delegate claims only TweetCards that
 * carry an image object, and its view holder does the binding. Bind applies theme colors, loads
 * the background and optional curated image, fills the text and first tag, then subscribes to
 * clicks on the card, tag, play button, image, username and share view. Those subscriptions
 * collect in one CompositeDisposable that recycle clears, along with both image loads, so each
 * bind must be followed by a recycle before the holder is rebound.
 */
package app.feed.social

import app.analytics4.CardEvents.CardScreenType
import app.analytics4.EventsProvider
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.card2.TweetCard
import com.midelin.app.R
import com.midelin.app.glide.transformations.AlignedCropTransformation
import com.midelin.app.glide.transformations.ThemeBackgroundTransformation
import com.jakewharton.rxbinding3.view.clicks
import app.extensions3.timeAgo
import app.theme.ThemeStyler
import app.ui.extensions.expandTouchArea
import app.ui.extensions.setTextAndVisibility
import app.ui.extensions.setVisibleOrGone
import app.feed3.ClickObservers
import app.feed3.ImageClickInfo
import app.feed3.UrlClickInfo
import app.feed3.VideoClickInfo
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.setTintCompat
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import com.midelin.app.glide.empty.EmptyImage
import com.midelin.app.theme.Theme
import app.theme4.ThemeManager
import vignette.VignetteUrlBuilder

class SocialCardDelegate(
        private val feedCardObservers: ClickObservers,
        private val themeManager: ThemeManager,
        private val tracker: EventsProvider,
        private val vignette: VignetteUrlBuilder,
        private val screenType: CardScreenType,
        private val themeDecorator: ThemeStyler
) : DelegateAdapter<TweetCard>() {

    override fun getLayoutId(): Int = R.layout.item_social_card

    override fun createViewHolder(view: View): BaseViewHolder<TweetCard> = SocialCardViewHolder(view)

    /**
     * Only a TweetCard whose image property is non-null matches; any other item, including null,
     * returns false.
     */
    override fun isForViewType(item: Any?): Boolean = item is TweetCard && item.image != null

    inner class SocialCardViewHolder(itemView: View) :
            BaseViewHolder<TweetCard>(itemView), Observer {

        /**
         * Remembered from the last bind so onFirstVisibleItem can report which card was engaged;
         * it stays null until the first bind, and no event is sent then.
         */
        private var cardId: String? = null

        private val backgroundView: ImageView = itemView.findViewById(R.id.card_background)
        private val curatedImageView: ImageView = itemView.findViewById(R.id.orginalCuratedItemImage)
        private val playButton: ImageView = itemView.findViewById(R.id.play_button)
        private val timeView: TextView = itemView.findViewById(R.id.time)
        private val descriptionView: TextView = itemView.findViewById(R.id.description)
        private val socialIconView: ImageView = itemView.findViewById(R.id.social_icon)
        private val usernameView: TextView = itemView.findViewById(R.id.username)
        private val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        private val shareActionView: View = itemView.findViewById(R.id.share_action)

        /**
         * Each bind adds six subscriptions here; if bind ran twice without recycle, a tap would
         * fire for both the old and the new item.
         */
        private val compositeDisposable = CompositeDisposable()

        init {
            tagButton.expandTouchArea()
            // Every card of this delegate shows the same icon, so it is set once per holder rather
            // than on each bind; only its tint changes per theme.
            socialIconView.setImageResource(R.drawable.ic_twitter)
        }

        /**
         * With no image the curated view is hidden and the description is centred; otherwise the
         * image is loaded and the description follows its gravity.
         */
        private fun bindImageVisibility(item: TweetCard) {
            if (item.hasNoImage) {
                curatedImageView.setVisibleOrGone(isVisible = false)
                descriptionView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            } else {
                bindCuratedImage(item)
                curatedImageView.setVisibleOrGone(isVisible = true)
                descriptionView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            }
        }

        private fun applyTheme(theme: Theme) {
            usernameView.setTextColor(theme.color2)
            socialIconView.setTintCompat(theme.color2)
        }

        /**
         * No real picture is loaded: EmptyImage is passed as the source, the placeholder is a
         * solid theme.color1, and the look comes from ThemeBackgroundTransformation built with the
         * theme and the manager's loader.
         */
        private fun bindBackground(theme: Theme) {
            backgroundView.load(
                    EmptyImage(),
                    drawablePlaceholder = ColorDrawable(theme.color1),
                    transformation = ThemeBackgroundTransformation(itemView.context, themeManager.loader, theme, false)
            )
        }

        /**
         * The URL comes from vignette.topCropDownUrl and the crop is aligned to the top, so the
         * top of the picture is kept; a null image loads nothing.
         */
        private fun bindCuratedImage(item: TweetCard) {
            item.image?.let {
                curatedImageView.load(
                        vignette.topCropDownUrl(it.url),
                        resourcePlaceholder = R.color.placeholder,
                        transformation = AlignedCropTransformation(AlignedCropTransformation.Alignment.TOP)
                )
            }
        }

        override fun bind(item: TweetCard) {
            cardId = item.id
            // The theme is looked up once per bind and shared by the text colors and the
            // background.
            val theme = themeManager.provider.getTheme(item.themeId)
            applyTheme(theme)
            bindBackground(theme)
            bindImageVisibility(item)

            timeView.text = item.date.timeAgo(itemView.context)
            usernameView.text = item.username
            descriptionView.text = item.tweet

            // Shows the first tag's name, or passes null when tags is null or empty.
            tagButton.setTextAndVisibility(item.tags?.getOrNull(0)?.name)
            playButton.setVisibleOrGone(item.hasVideo)
            if (item.hasVideo) {
                themeDecorator.tintImageViewPrimary(playButton)
            }

            // shared between the video stream and the image lightbox stream
            val curatedImageRx = curatedImageView.clicks()
                    .share()

            // Every stream below closes over this bind's item, so the info it emits belongs to the
            // card bound at subscribe time.
            compositeDisposable.addAll(
                    itemView.clicks().doOnNext {
                        tracker.cardEvents(screenType).titleClick(item.id)
                        tracker.cardEvents(screenType).tweetClick(item.id)
                    }.map {
                        // adapterPosition is read at click time, not at bind time, so the
                        // position stays right after the item moves.
                        UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.tweet)
                    }.subscribe(feedCardObservers.clickObserver::onNext),

                    tagButton.clicks()
                            .map {
                                // Null tags become an empty list and the filter then drops the
                                // tap, so no topic event is tracked or sent.
                                item.tags ?: emptyList()
                            }
                            .filter { it.isNotEmpty() }
                            .map {
                                it[0].topicSlug
                            }.doOnNext {
                                tracker.cardEvents(screenType).topicClick(item.id)
                            }
                            .subscribe(feedCardObservers.topicClickObserver::onNext),
                    Observable.merge(
                            playButton.clicks(),
                            curatedImageRx.filter { item.video != null }
                    )
                            .map {
                                // A tap on the play button or on the image when video is present
                                // gives VideoClickInfo; a play-button tap with no video falls back
                                // to the tweet's source URL.
                                if (item.video != null) VideoClickInfo(item.video, adapterPosition)
                                else UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.tweet)
                            }.doOnNext {
                                // Tracking follows the emitted type: a video tap logs one play
                                // event, a URL fallback logs the same two events as a card tap.
                                when (it) {
                                    is VideoClickInfo -> tracker.cardEvents(screenType).videoPlayClick(item.id)
                                    is UrlClickInfo -> {
                                        tracker.cardEvents(screenType).titleClick(item.id)
                                        tracker.cardEvents(screenType).tweetClick(item.id)
                                    }
                                    else -> {}
                                }
                            }
                            .subscribe(feedCardObservers.clickObserver::onNext),
                    curatedImageRx
                            .filter { item.video == null && item.image != null }
                            .map {
                                // This filter is the opposite of the video stream's, so each image
                                // tap goes to exactly one of the two: the video player when video
                                // exists, otherwise the lightbox when an image exists.
                                item.image
                            }
                            .map {
                                // adapterPosition is read at click time here too, so the lightbox
                                // gets the card's current position.
                                ImageClickInfo(adapterPosition, it, item.fandomUrl, item.id)
                            }
                            .doOnNext {
                                tracker.cardEvents(screenType).twitterLightboxClick(item.id)
                            }
                            .subscribe(feedCardObservers.clickObserver::onNext),
                    usernameView.clicks()
                            .doOnNext {
                                tracker.cardEvents(screenType).attributionClick(item.id)
                            }.map {
                                UrlClickInfo(item.userProfileUrl, item.id, adapterPosition, item.tweet)
                            }.subscribe(feedCardObservers.clickObserver::onNext),
                    shareActionView.clicks()
                            .doOnNext {
                                tracker.cardEvents(screenType).shareClick(item.id)
                            }
                            .map {
                                // Share sends the card's fandomUrl, not the tweet's source URL, to
                                // the share observer.
                                item.fandomUrl
                            }
                            .subscribe(feedCardObservers.shareUrlObserver::onNext)
            )
        }

        /**
         * CompositeDisposable.clear disposes all click subscriptions but keeps the container
         * usable for the next bind, unlike dispose.
         */
        override fun recycle() {
            backgroundView.clear()
            curatedImageView.clear()
            compositeDisposable.clear()
        }

        /**
         * The position comes from the caller; the card id is the one from the most recent bind.
         */
        override fun onFirstVisibleItem(position: Int) {
            cardId?.let {
                tracker.cardEvents(screenType).engagedViewItem(it, position)
            }
        }
    }
}
