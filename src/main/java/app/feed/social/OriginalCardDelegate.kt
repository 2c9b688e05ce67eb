/*
 * Binds OriginalCard items into themed feed rows and turns taps on them into analytics events plus
 * click messages for shared observers. bind looks up the item's theme once and uses it for both
 * the image and the text colours. It then fills the text fields, subscribes RxBinding click
 * streams that log a tracker event before emitting to ClickObservers, and sets transition names
 * for shared-element transitions. Each bind adds subscriptions to one CompositeDisposable that
 * recycle clears, so bind and recycle must alternate. The cardId saved by bind is what
 * onFirstVisibleItem reports.
 */
package app.feed.social

import app.analytics4.CardEvents
import app.analytics4.EventsProvider
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.midelin.app.R
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.glide.transformations.MaskTransformation
import com.midelin.app.glide.transformations.ThemeBackgroundTransformation
import com.midelin.app.shared.view.ScalableTitleTextView
import com.jakewharton.rxbinding3.view.clicks
import app.extensions3.formatRelativeSpan
import app.ui.extensions.expandTouchArea
import com.cydanix.commons.extensions.isOreoOrHigher
import app.ui.extensions.setTextAndVisibility
import com.cydanix.commons.extensions.setTransitionNameCompat
import app.ui.extensions.setVisibleOrGone
import com.cydanix.commons.extensions.transitionPair
import app.feed3.ClickObservers
import app.feed3.OriginalContentClickInfo
import app.feed3.UrlClickInfo
import app.feed3.VideoClickInfo
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.glide.empty.EmptyImage
import io.reactivex.disposables.CompositeDisposable
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.theme.ThemeStyler
import appsupport.TextTruncator
import com.midelin.app.theme.Theme
import app.theme4.ThemeManager
import app.feed.transition.TitledImageSpec
import vignette.VignetteUrlBuilder

/**
 * Delegate for OriginalCard rows; screenType is passed to every tracker.cardEvents call, so all
 * events from these cards carry the same screen type.
 */
class OriginalCardDelegate(private val feedCardObservers: ClickObservers,
                           private val themeManager: ThemeManager,
                           private val vignette: VignetteUrlBuilder,
                           private val tracker: EventsProvider,
                           private val screenType: CardEvents.CardScreenType,
                           private val themeDecorator: ThemeStyler
) : DelegateAdapter<OriginalCard>() {

    override fun getLayoutId(): Int = R.layout.item_original

    override fun isForViewType(item: Any) = item is OriginalCard

    override fun createViewHolder(view: View) = OriginalCardViewHolder(view)

    /**
     * Inner so the holder can use the delegate's observers, theme manager, URL builder and tracker
     * directly.
     */
    inner class OriginalCardViewHolder(itemView: View) : BaseViewHolder<OriginalCard>(itemView), Observer {

        // Stays null until the first bind; onFirstVisibleItem logs nothing while it is null.
        private var cardId: String? = null

        private val background: View = itemView.findViewById(R.id.background)
        private val infoSection: View = itemView.findViewById(R.id.metadata_background)
        private val topGradient: View = itemView.findViewById(R.id.card_top_gradient)
        private val image: ImageView = itemView.findViewById(R.id.orginalCuratedItemImage)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val shareButton: ImageView = itemView.findViewById(R.id.share_action)
        private val playButton: ImageView = itemView.findViewById(R.id.play_button)
        private val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        private val headline: ScalableTitleTextView = itemView.findViewById(R.id.headline)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val attribution: TextView = itemView.findViewById(R.id.attribution)

        // Collects this holder's click subscriptions; without the clear in recycle, a rebound
        // holder would still emit clicks and events for its earlier items.
        private val disposables = CompositeDisposable()

        init {
            // Runs once per holder, not on every bind.
            tagButton.expandTouchArea()
        }

        // The attribution text and the headline decoration take theme.color2, while the headline
        // text itself uses the decoration style's colour.
        private fun applyTextColors(theme: Theme) {
            attribution.setTextColor(theme.color2)

            val decorationStyle = theme.textStyle1.textViewStyle()
            headline.setDecoration(decorationStyle, theme.color2)
            // The headline colour comes from the decoration style's colour resource.
            // theme.color2 is used only for the decoration itself.
            headline.setTextColor(ContextCompat.getColor(itemView.context, decorationStyle.colorRes))
        }

        // A null or empty URL takes the fallback branch; both branches show theme.color1 while
        // loading and disallow hardware bitmaps from Oreo upward.
        private fun bindImage(imageUrl: String?, theme: Theme) {
            if (!imageUrl.isNullOrEmpty()) {
                // The isNullOrEmpty check above means imageUrl is non-null here; only this
                // remote-image branch turns off the disk cache.
                val zoomCropDownUrl = vignette.zoomCropDownUrl(imageUrl!!)
                image.load(
                    zoomCropDownUrl,
                    drawablePlaceholder = ColorDrawable(theme.color1),
                    transformation = MaskTransformation(itemView.context, themeManager.loader, theme, false),
                    diskCacheStrategy = DiskCacheStrategy.NONE,
                    disallowHardwareConfig = isOreoOrHigher()
                )
            } else {
                // With no URL, an EmptyImage is loaded and ThemeBackgroundTransformation
                // supplies the card's look. The true flag here differs from the false passed to
                // MaskTransformation above.
                image.load(
                    EmptyImage(),
                    drawablePlaceholder = ColorDrawable(theme.color1),
                    transformation = ThemeBackgroundTransformation(itemView.context, themeManager.loader, theme, true),
                    disallowHardwareConfig = isOreoOrHigher()
                )
            }
        }

        // The theme is resolved once and shared by bindImage and applyTextColors, so image and
        // text always follow the same theme.
        override fun bind(item: OriginalCard) {
            cardId = item.id

            val theme = themeManager.provider.getTheme(item.themeId)
            bindImage(item.imageUrl, theme)
            applyTextColors(theme)

            time.text = item.date.formatRelativeSpan(itemView.context)

            playButton.setVisibleOrGone(item.hasVideo)

            headline.text = TextTruncator.truncate(item.title)
            description.text = item.description
            attribution.text = item.attribution

            // Only the first tag is shown; a null or empty tag list passes null to
            // setTextAndVisibility.
            val tag = item.tags?.getOrNull(0)
            tagButton.setTextAndVisibility(tag?.name)

            // The play button is tinted only for video cards, matching its visibility above.
            if (item.hasVideo) {
                themeDecorator.tintImageViewPrimary(playButton)
            }
            // Whole-card taps log both a title click and an internal click, then send
            // OriginalContentClickInfo with the headline text size, the image size and
            // adapterPosition. These values are read when the tap happens, not at bind time.
            disposables.addAll(
                itemView.clicks()
                    .doOnNext {
                        tracker.cardEvents(screenType).titleClick(item.id)
                        tracker.cardEvents(screenType).internalClick(item.id)
                    }
                    .map {
                        OriginalContentClickInfo(
                            item,
                            TitledImageSpec(
                                headline.textSize,
                                image.width,
                                image.height),
                            arrayOf(
                                image.transitionPair(),
                                tagButton.transitionPair(),
                                playButton.transitionPair(),
                                headline.transitionPair(),
                                description.transitionPair(),
                                time.transitionPair(),
                                attribution.transitionPair(),
                                shareButton.transitionPair(),
                                infoSection.transitionPair(),
                                topGradient.transitionPair()
                            )
                                // only views that carry a transition name take part in the shared element transition
                                .filter { p -> p.second?.isNotEmpty() ?: false }
                                .toTypedArray(),
                            adapterPosition)
                    }
                    .subscribe(feedCardObservers.clickObserver::onNext),

                tagButton.clicks()
                    .map { item.tags ?: emptyList() }
                    .filter { it.isNotEmpty() }
                    .map { it[0].topicSlug }
                    .doOnNext {
                        // Taps on the tag when the list is null or empty are dropped by the filter
                        // before tracking, so no topicClick is logged and nothing is emitted;
                        // otherwise the first tag's topicSlug goes to topicClickObserver.
                        tracker.cardEvents(screenType).topicClick(item.id)
                    }
                    .subscribe(feedCardObservers.topicClickObserver::onNext),

                shareButton.clicks()
                    .doOnNext {
                        // Sends the card's sourceUrl to the share observer after logging the
                        // share.
                        tracker.cardEvents(screenType).shareClick(item.id)
                    }
                    .map { item.sourceUrl }
                    .subscribe(feedCardObservers.shareUrlObserver::onNext),

                attribution.clicks()
                    .doOnNext {
                        // Attribution taps go to the same clickObserver as card taps, but as a
                        // UrlClickInfo carrying the attribution URL, id, position and title.
                        tracker.cardEvents(screenType).authorClick(item.id)
                    }
                    .map { UrlClickInfo(item.attributionUrl, item.id, adapterPosition, item.title) }
                    .subscribe(feedCardObservers.clickObserver::onNext)
            )

            // The play-click subscription depends on item.video being non-null, while the button's
            // visibility and tint depend on hasVideo.
            if (item.video != null) {
                val videoAction = playButton.clicks()
                    .doOnNext {
                        tracker.cardEvents(screenType).videoPlayClick(item.id)
                    }
                    .map { VideoClickInfo(item.video, adapterPosition) }
                    .subscribe(feedCardObservers.clickObserver::onNext)

                // Added to the same disposables so recycle also disposes it.
                disposables.add(videoAction)
            }

            // Names are reassigned on every bind because a recycled holder may have had its play
            // button name removed; background gets a name but is not in the pair array built on
            // click.
            background.setTransitionNameCompat(R.string.background_transition_name)
            image.setTransitionNameCompat(R.string.image_transition_name)
            tagButton.setTransitionNameCompat(R.string.tag_transition_name)
            // Clearing the name for non-video cards makes the filter in the click mapping leave
            // the play button out of the transition.
            if(item.hasVideo) {
                playButton.setTransitionNameCompat(R.string.play_transition_name)
            }
            else {
                ViewCompat.setTransitionName(playButton, null)
            }


            headline.setTransitionNameCompat(R.string.headline_transition_name)
            description.setTransitionNameCompat(R.string.description_transition_name)
            time.setTransitionNameCompat(R.string.time_transition_name)
            attribution.setTransitionNameCompat(R.string.attribution_transition_name)
            shareButton.setTransitionNameCompat(R.string.share_transition_name)
            infoSection.setTransitionNameCompat(R.string.metadata_background_transition_name)
            topGradient.setTransitionNameCompat(R.string.top_gradient_transition_name)
        }

        // Clears the image load and disposes every subscription from the last bind, so the next
        // bind starts with no listeners.
        override fun recycle() {
            image.clear()

            disposables.clear()
        }

        // Reports the id of the most recently bound card with the scroll position it is given.
        override fun onFirstVisibleItem(scrollPosition: Int) {
            cardId?.let { tracker.cardEvents(screenType).engagedViewItem(it, scrollPosition)}
        }
    }
}
