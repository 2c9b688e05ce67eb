/*
 * Displays cards of type InstagramCard in a delegate-based list: the adapter claims those items,
 * supplies the layout and creates one view holder per view. On bind, the holder applies the card's
 * theme colors, loads a grayscale-tinted background and a top-aligned foreground from one URL,
 * fills the text fields, and subscribes to six click streams. Each stream logs an analytics event
 * under the adapter's screen type and forwards a click payload to one of the shared observers. All
 * subscriptions collect in one CompositeDisposable that only recycle clears, so recycle must run
 * before the holder is bound again.
 */
package app.feed.social

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics4.CardEvents
import app.analytics4.EventsProvider
import app.extensions3.timeAgo
import app.feed.card2.InstagramCard
import app.feed3.ClickObservers
import app.feed3.ImageClickInfo
import app.feed3.UrlClickInfo
import app.feed3.VideoClickInfo
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.setTintCompat
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import app.theme.ThemeStyler
import com.midelin.app.theme.Theme
import app.theme4.ThemeManager
import app.ui.extensions.expandTouchArea
import app.ui.extensions.orEmpty
import app.ui.extensions.setTextAndVisibility
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R
import com.midelin.app.glide.transformations.AlignedCropTransformation
import com.midelin.app.glide.transformations.GrayscaleTintTransformation
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import vignette.VignetteUrlBuilder

class SocialCardAdapter(
    private val feedCardObservers: ClickObservers,
    private val themeManager: ThemeManager,
    private val tracker: EventsProvider,
    private val vignette: VignetteUrlBuilder,
    private val screenType: CardEvents.CardScreenType,
    private val themeDecorator: ThemeStyler
) : DelegateAdapter<InstagramCard>() {

    override fun getLayoutId(): Int = R.layout.item_social_card

    override fun createViewHolder(view: View): BaseViewHolder<InstagramCard> = SocialCardViewHolder(view)

    /**
     * Returns true only for InstagramCard instances; any other item type yields false.
     */
    override fun isForViewType(item: Any) =
        item is InstagramCard

    inner class SocialCardViewHolder(itemView: View) : BaseViewHolder<InstagramCard>(itemView), Observer {

        val curatedImage: ImageView = itemView.findViewById(R.id.orginalCuratedItemImage)

        private val backgroundImage: ImageView = itemView.findViewById(R.id.card_background)

        private val play_button: ImageView = itemView.findViewById(R.id.play_button)

        private val time: TextView = itemView.findViewById(R.id.time)

        private val tag_button: TextView = itemView.findViewById(R.id.tag_button)

        private val description: TextView = itemView.findViewById(R.id.description)

        private val socialIcon: ImageView = itemView.findViewById(R.id.social_icon)

        private val username: TextView = itemView.findViewById(R.id.username)

        private val shareAction: View = itemView.findViewById(R.id.share_action)

        /**
         * Receives all six subscriptions made by each bind; if bind ran twice without recycle in
         * between, both sets would stay live and one tap would emit twice.
         */
        private val disposables = CompositeDisposable()

        /**
         * Stays null until the first bind, so onFirstVisibleItem logs nothing for a holder that
         * has never been bound.
         */
        private var itemId: String? = null

        /**
         * Done once per holder rather than per bind, because every card in this adapter shows the
         * same icon and the same tag touch area.
         */
        init {
            tag_button.expandTouchArea()
            socialIcon.setImageResource(R.drawable.ic_instagram)
        }

        private fun applyThemeColors(theme: Theme) {
            username.setTextColor(theme.color2)
            socialIcon.setTintCompat(theme.color2)
        }

        /**
         * Both image views use the same top-cropped URL with DiskCacheStrategy.DATA, so the second
         * request can reuse the cached source data.
         */
        private fun bindImages(item: InstagramCard, theme: Theme) {
            val imageUrl =
                vignette.topCropDownUrl(item.image.url)

            // The foreground image is requested only from the background's success callback, so if
            // the background load fails, no foreground load is started here.
            backgroundImage.load(
                imageUrl,
                drawablePlaceholder = ColorDrawable(theme.color1),
                transformation = GrayscaleTintTransformation(itemView.context, theme),
                diskCacheStrategy = DiskCacheStrategy.DATA,
                onSuccess = {
                    curatedImage.load(
                        imageUrl,
                        transformation = AlignedCropTransformation(AlignedCropTransformation.Alignment.TOP),
                        diskCacheStrategy = DiskCacheStrategy.DATA
                    )
                    false
                }
            )
        }

        override fun bind(item: InstagramCard) {
            itemId = item.id
            val theme = themeManager.provider.getTheme(item.themeId)
            applyThemeColors(theme)
            bindImages(item, theme)
            // The label is the first tag's name, or null when tags is null or empty.
            tag_button.setTextAndVisibility(item.tags?.getOrNull(0)?.name)
            play_button.setVisibleOrGone(item.hasVideo())
            time.text = item.date.timeAgo(itemView.context)
            description.text = item.description
            username.text = item.username
            // The play button is tinted only for video cards, matching its visibility on the line
            // above.
            if (item.hasVideo()) themeDecorator.tintImageViewPrimary(play_button)

            // Every payload is built inside the click stream, so adapterPosition is read when the
            // tap happens, not when the card is bound.
            disposables.addAll(
                itemView.clicks()
                    .doOnNext {
                        // A tap on the card body records two events, a title click and an
                        // Instagram click, before the source URL is forwarded.
                        tracker.cardEvents(screenType).titleClick(item.id)
                        tracker.cardEvents(screenType).instagramClick(item.id)
                    }
                    .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.description.orEmpty()) }
                    .subscribe(feedCardObservers.clickObserver::onNext)
                ,
                play_button.clicks()
                    .map {
                        // With no video attached, the play button opens the source URL and is
                        // tracked the same way as a card-body tap.
                        if (item.video != null)
                            VideoClickInfo(item.video, adapterPosition)
                        else
                            UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.description.orEmpty())
                    }
                    .doOnNext { card ->
                        when (card) {
                            is VideoClickInfo -> tracker.cardEvents(
                                screenType
                            ).videoPlayClick(item.id)
                            is UrlClickInfo -> {
                                tracker.cardEvents(screenType).titleClick(item.id)
                                tracker.cardEvents(screenType).instagramClick(item.id)
                            }
                            else -> {}
                        }
                    }
                    .subscribe(feedCardObservers.clickObserver::onNext)
                ,
                curatedImage.clicks()
                    .map { ImageClickInfo(adapterPosition, item.image, item.fandomUrl, item.id) }
                    .doOnNext { tracker.cardEvents(screenType).instagramLightboxClick(item.id) }
                    .subscribe(feedCardObservers.clickObserver::onNext)
                ,
                tag_button.clicks()
                    .map { item.tags ?: emptyList() }
                    .filter { it.isNotEmpty() }
                    .map { it[0].topicSlug }
                    .doOnNext { tracker.cardEvents(screenType).topicClick(item.id) }
                    .subscribe(feedCardObservers.topicClickObserver::onNext)
                ,
                shareAction.clicks()
                    .doOnNext { tracker.cardEvents(screenType).shareClick(item.id) }
                    .map { item.fandomUrl }
                    .subscribe(feedCardObservers.shareUrlObserver::onNext)
                ,
                username.clicks()
                    .doOnNext { tracker.cardEvents(screenType).attributionClick(item.id) }
                    .map { UrlClickInfo(item.userProfileUrl, item.id, adapterPosition, item.description.orEmpty()) }
                    .subscribe(feedCardObservers.clickObserver::onNext)
            )
        }

        /**
         * Clears both image requests and disposes this bind's click subscriptions, so a recycled
         * view neither shows the old images nor reports clicks for the old card.
         */
        override fun recycle() {
            backgroundImage.clear()
            curatedImage.clear()
            disposables.clear()
        }

        override fun onFirstVisibleItem(position: Int) {
            // Reports the last bound card's id with the position supplied by the caller.
            itemId?.let { tracker.cardEvents(screenType).engagedViewItem(it, position) }
        }
    }
}
