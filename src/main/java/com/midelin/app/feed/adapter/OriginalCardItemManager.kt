/*
 * Binds OriginalCard feed items to the item_original layout. Clicks on the card, tag, share,
 * attribution and play views become tracker calls and events pushed to CardObservers. The manager
 * claims items through handles, supplies the layout and creates one CardViewHolder per inflated
 * view. Each bind loads the themed image, fills the text, adds click subscriptions to a
 * CompositeDisposable and sets shared-element transition names. recycle clears the image and those
 * subscriptions, so each bind must be followed by recycle before the next bind, or the earlier
 * click handlers keep firing beside the new ones.
 */
package com.midelin.app.feed.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.OriginalContentClickInfo
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.VideoClickInfo
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.glide.empty.EmptyImage
import com.midelin.app.glide.transformations.MaskTransformation
import com.midelin.app.glide.transformations.PlaceholderTransformation
import com.midelin.app.shared.TitleUtils
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.shared.view.ScalableTitleTextView
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.midelin.app.webview.original.data.OriginalTransitionData
import com.jakewharton.rxbinding3.view.RxView
import com.cydanix.commons.extensions.expandTouchArea
import com.cydanix.commons.extensions.isOreoOrHigher
import com.cydanix.commons.extensions.setTransitionNameCompat
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.extensions.transitionPair
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.disposables.CompositeDisposable

/**
 * The collaborators are shared by every holder this manager creates; screenType is passed to each
 * tracker.card call so events are attributed to the screen hosting the feed.
 */
class OriginalCardItemManager(private val feedCardObservers: CardObservers,
                              private val themeManager: ThemeManager,
                              private val vignette: Vignette,
                              private val tracker: Tracker,
                              private val screenType: CardTracker.ScreenType,
                              private val themeDecorator: ThemeDecorator) : ViewHolderManager<OriginalCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<OriginalCard> {
        return CardViewHolder(view)
    }

    /**
     * Returns true for any OriginalCard instance, which is how the adapter routes those items to
     * this manager.
     */
    override fun handles(item: Any) = item is OriginalCard

    override fun getLayout() = R.layout.item_original

    /**
     * Declared inner so it reads the manager's tracker, themeManager, vignette and observers
     * directly; SnappableItem lets the list report when this card snaps into place.
     */
    private inner class CardViewHolder(itemView: View) : BaseViewHolder<OriginalCard>(itemView), SnappableItem {
        private val background = itemView.findViewById<View>(R.id.background)
        private val metadataBackground = itemView.findViewById<View>(R.id.metadata_background)
        private val topGradient = itemView.findViewById<View>(R.id.card_top_gradient)
        private val cardImage: ImageView = itemView.findViewById(R.id.image)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val shareButton: ImageView = itemView.findViewById(R.id.share_action)
        private val playButton: ImageView = itemView.findViewById(R.id.play_button)
        private val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        private val title: ScalableTitleTextView = itemView.findViewById(R.id.headline)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val attribution: TextView = itemView.findViewById(R.id.attribution)

        /**
         * Set on each bind and null before the first one, in which case onItemSnapped tracks
         * nothing.
         */
        private var currentPostId: String? = null

        /**
         * Collects every click subscription made by the current bind; recycle calls clear rather
         * than dispose, so the same container can take new subscriptions on the next bind.
         */
        private val disposable = CompositeDisposable()

        init {
            // Done once in init because the holder's views are reused across binds.
            tagButton.expandTouchArea()
        }

        override fun bind(item: OriginalCard) {
            currentPostId = item.id
            // The theme is resolved once per bind and shared by loadImage and applyTheme, so the
            // image placeholder and the text colors come from the same theme.
            val theme = themeManager.provider.getTheme(item.themeId)
            loadImage(item.imageUrl, theme)
            applyTheme(theme)
            time.text = item.date.toRelativeTimeString(itemView.context)
            playButton.setVisible(item.hasVideo())
            title.text = TitleUtils.truncate(item.title)
            description.text = item.description
            attribution.text = item.attribution

            // Only the first tag is shown; topic is null when tags is null or empty.
            val topic = item.tags?.getOrNull(0)
            tagButton.setVisibleText(topic?.name)

            if (item.hasVideo()) {
                themeDecorator.decorateImageTintWithAccentColor(playButton)
            }

            // A click anywhere on the card records both a title click and an internal open, then
            // emits an OriginalContentClickInfo.
            disposable.add(RxView.clicks(itemView)
                    .doOnNext {
                        tracker.card(screenType).titleClick(item.id)
                        tracker.card(screenType).internal(item.id)
                    }.map {
                        val transitionPairs = arrayOf(
                                transitionPair(cardImage),
                                transitionPair(tagButton),
                                transitionPair(playButton),
                                transitionPair(title),
                                transitionPair(description),
                                transitionPair(time),
                                transitionPair(attribution),
                                transitionPair(shareButton),
                                transitionPair(metadataBackground),
                                transitionPair(topGradient)
                        )
                        // only views that have a transition name take part in the shared transition
                        val legitTransitions = transitionPairs.filter { it.second?.isNotEmpty() ?: false }.toTypedArray()
                        // Title text size, image width and height, and adapterPosition are read
                        // when the click happens, not at bind time, so they reflect the laid-out
                        // view and the holder's current position.
                        OriginalContentClickInfo(item, OriginalTransitionData(title.textSize, cardImage.width, cardImage.height), legitTransitions, adapterPosition)
                    }.subscribe {
                        feedCardObservers.clickObserver.onNext(it)
                    })

            // Null or empty tags are filtered out, so such a click produces neither a topic event
            // nor tracking; otherwise the first tag's topicSlug is emitted.
            disposable.add(RxView.clicks(tagButton)
                    .map { item.tags ?: emptyList() }
                    .filter { it.isNotEmpty() }
                    .map { it[0].topicSlug }
                    .doOnNext {
                        tracker.card(screenType).topicClick(item.id)
                    }.subscribe {
                        feedCardObservers.topicClickObserver.onNext(it)
                    })

            // Share tracks the click and then pushes the item's sourceUrl to the share observer.
            disposable.add(RxView.clicks(shareButton)
                    .doOnNext {
                        tracker.card(screenType).shareClick(item.id)
                    }.map { item.sourceUrl }
                    .subscribe {
                        feedCardObservers.shareUrlObserver.onNext(it)
                    })

            // The attribution click goes to the same clickObserver as the card click, so receivers
            // tell them apart by the UrlClickInfo type.
            disposable.add(RxView.clicks(attribution)
                    .doOnNext {
                        tracker.card(screenType).authorClick(item.id)
                    }.map { UrlClickInfo(item.attributionUrl, item.id, adapterPosition, item.title) }
                    .subscribe {
                        feedCardObservers.clickObserver.onNext(it)
                    })

            // The play-button subscription is made only when video is non-null, so taps on the
            // button do nothing for other items.
            if (item.video != null) {
                disposable.add(RxView.clicks(playButton)
                        .doOnNext {
                            tracker.card(screenType).videoPlay(item.id)
                        }.map {
                            VideoClickInfo(item.video, adapterPosition)
                        }.subscribe {
                            feedCardObservers.clickObserver.onNext(it)
                        })
            }

            // Transition names are reassigned on every bind because holders are reused. The play
            // button's name is cleared when there is no video, so the card-click filter drops it
            // from the shared transition.
            background.setTransitionNameCompat(R.string.background_transition_name)
            cardImage.setTransitionNameCompat(R.string.image_transition_name)
            tagButton.setTransitionNameCompat(R.string.tag_transition_name)
            if (item.hasVideo()) {
                playButton.setTransitionNameCompat(R.string.play_transition_name)
            } else {
                ViewCompat.setTransitionName(playButton, null)
            }
            title.setTransitionNameCompat(R.string.headline_transition_name)
            description.setTransitionNameCompat(R.string.description_transition_name)
            time.setTransitionNameCompat(R.string.time_transition_name)
            attribution.setTransitionNameCompat(R.string.attribution_transition_name)
            shareButton.setTransitionNameCompat(R.string.share_transition_name)
            metadataBackground.setTransitionNameCompat(R.string.metadata_background_transition_name)
            topGradient.setTransitionNameCompat(R.string.top_gradient_transition_name)
        }

        /**
         * setTextColor runs after setStyleType, so the title's final color is the style's
         * colorResId, whatever color setStyleType applied.
         */
        private fun applyTheme(theme: Theme) {
            attribution.setTextColor(theme.color2)
            val titleStyle = theme.textStyle1.textViewStyle()
            title.setStyleType(titleStyle, theme.color2)
            title.setTextColor(ContextCompat.getColor(itemView.context, titleStyle.colorResId))
        }

        /**
         * Both branches use theme.color1 as the placeholder. A non-empty URL is first cropped to
         * card size by the vignette and then masked. Its transformed result is cached on disk
         * (RESOURCE). A null or empty URL loads EmptyImage through PlaceholderTransformation
         * instead.
         */
        private fun loadImage(imageUrl: String?, theme: Theme) {
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                val vignetteImageUrl = vignette.cropToCardSize(imageUrl)
                cardImage.load(url = vignetteImageUrl,
                        placeholder = ColorDrawable(theme.color1),
                        transformation = MaskTransformation(itemView.context, themeManager.loader, theme, false),
                        diskCacheStrategy = DiskCacheStrategy.RESOURCE,
                        useResourceSet = isOreoOrHigher())
            } else {
                cardImage.load(url = EmptyImage(),
                        placeholder = ColorDrawable(theme.color1),
                        transformation = PlaceholderTransformation(itemView.context, themeManager.loader, theme, true),
                        useResourceSet = isOreoOrHigher())
            }
        }

        /**
         * position is supplied by the snap callback rather than read from adapterPosition.
         */
        override fun onItemSnapped(position: Int) {
            currentPostId?.let { id ->
                tracker.card(screenType).engagedView(id, position)
            }
        }

        /**
         * Clearing the image stops any pending load into this reused ImageView. Clearing the
         * disposable removes this item's click handlers before the holder is bound to another
         * card.
         */
        override fun recycle() {
            cardImage.clear()
            disposable.clear()
        }
    }
}
