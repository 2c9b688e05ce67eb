/*
 * Shows an OriginalCard as an interrupt card in a recycler list and turns taps on it into tracked
 * events. The manager tells the adapter which items and layout it owns and creates one view holder
 * per view. Each bind fills the views, then subscribes streams for clicks, list scrolling and the
 * image's first layout. Those streams log a tracker event and pass a payload to the shared
 * CardObservers. All subscriptions go into one CompositeDisposable that only recycle clears, so a
 * holder's streams stay live until recycle runs.
 */
package com.midelin.app.feed.adapter.interrupt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.extensions.load
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.OriginalContentClickInfo
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.VideoClickInfo
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.glide.transformations.GradientTransformation
import com.midelin.app.shared.TitleUtils
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.midelin.app.webview.original.data.InterruptTransitionData
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.expandTouchArea
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.extensions.x
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Every holder shares these collaborators, and each tracker call gets trackerCategory.
 */
class OriginalInterruptCardItemManager constructor(
        private val cardObservers: CardObservers,
        private val scrollEvents: Observable<RecyclerViewScrollEvent>,
        private val themeManager: ThemeManager,
        private val vignette: Vignette,
        private val tracker: Tracker,
        private val trackerCategory: String
) : ViewHolderManager<OriginalCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<OriginalCard> {
        return OriginalInterruptCardViewHolder(view)
    }

    /**
     * Returns true only for OriginalCard instances, so other item types go to other managers.
     */
    override fun handles(item: Any): Boolean {
        return item is OriginalCard
    }

    override fun getLayout(): Int {
        return R.layout.item_interrupt_original_card
    }

    /**
     * It is an inner class so it can reach the manager's observers, tracker and scroll stream.
     * SnappableItem lets the list report when this card snaps into place.
     */
    private inner class OriginalInterruptCardViewHolder constructor(itemView: View) : BaseViewHolder<OriginalCard>(itemView), SnappableItem {

        private val tagButton: TextView = itemView.findViewById(R.id.tag_button)

        private val title: TextView = itemView.findViewById(R.id.title)

        private val description: TextView = itemView.findViewById(R.id.description)

        private val image: ImageView = itemView.findViewById(R.id.image)

        private val time: TextView = itemView.findViewById(R.id.time)

        private val attribution: TextView = itemView.findViewById(R.id.attribution)

        private val playButton: View = itemView.findViewById(R.id.play_button)

        private val shareButton: View = itemView.findViewById(R.id.share_action)

        /**
         * Collects every subscription made in bind.
         */
        private val disposable = CompositeDisposable()
        /**
         * Stored in bind because onItemSnapped gets only a position, not the card.
         */
        private var currentPostId = String.EMPTY

        /**
         * Reused by calculateScroll on every scroll event, so no new array is made per event.
         */
        private val location = IntArray(2)

        /**
         * The screen width serves as the transition width and, halved, as the screen center in
         * calculateScroll.
         */
        private val imageWidth = itemView.resources.displayMetrics.widthPixels
        private val imageHeight = itemView.resources.getDimensionPixelSize(R.dimen.web_view_card_height)
        private val imageHeightWithPlayButton = itemView.resources.getDimensionPixelSize(R.dimen.web_view_card_with_play_button_height)


        init {
            tagButton.expandTouchArea()
        }

        override fun bind(item: OriginalCard) {
            currentPostId = item.id

            // Only the first tag is shown, and the tag click below uses the same first tag.
            tagButton.setVisibleText(item.tags?.getOrNull(0)?.name)
            playButton.setVisible(item.hasVideo())

            title.text = TitleUtils.truncate(item.title)
            description.text = item.description
            attribution.text = item.attribution
            time.text = item.date.toRelativeTimeString(itemView.context)

            // The card's theme colours the attribution and is passed to the image's gradient
            // transformation.
            val theme = themeManager.provider.getTheme(item.themeId)
            attribution.setTextColor(theme.color2)

            // Click streams emit a tracker event and then forward a payload. Clicks on the card
            // body and on the attribution both go to clickObserver, but with different payload
            // types.
            disposable.addAll(
                    itemView.clicks()
                            .map {
                                // The height is chosen when the click happens, so video cards get
                                // the taller transition height.
                                val height = if (item.hasVideo()) imageHeightWithPlayButton else imageHeight
                                OriginalContentClickInfo(
                                        card = item,
                                        transitionData = InterruptTransitionData(imageWidth, height),
                                        sharedElements = emptyArray(),
                                        position = adapterPosition,
                                        contentType = "featured")
                            }
                            .doOnNext { tracker.contentInterrupt().titleClick(trackerCategory, item.id, "internal") }
                            .subscribe(cardObservers.clickObserver::onNext),
                    tagButton.clicks()
                            .map { item.tags ?: emptyList() }
                            .filter { it.isNotEmpty() }
                            .map { it[0].topicSlug }
                            .doOnNext { tracker.contentInterrupt().topicClick(trackerCategory, item.id) }
                            .subscribe(cardObservers.topicClickObserver::onNext),
                    shareButton.clicks()
                            .doOnNext { tracker.contentInterrupt().shareClick(trackerCategory, item.id) }
                            .map { item.sourceUrl }
                            .subscribe(cardObservers.shareUrlObserver::onNext),
                    attribution.clicks()
                            .doOnNext { tracker.contentInterrupt().attributionClick(trackerCategory, item.id) }
                            .map { UrlClickInfo(item.attributionUrl, item.id, adapterPosition, item.title) }
                            .subscribe(cardObservers.clickObserver::onNext),
                    scrollEvents.subscribe { image.scrollX = calculateScroll() },
                    image.layoutChanges()
                            .filter { image.width > 0 }
                            .take(1)
                            .subscribe { if (item.imageUrl != null) loadImage(item.imageUrl, theme) }
            )

            // The play button stream exists only when a video object is present, so VideoClickInfo
            // never gets a null video here.
            if (item.video != null) {
                disposable.add(playButton.clicks()
                        .doOnNext { tracker.contentInterrupt().videoPlay(trackerCategory, item.id) }
                        .map { VideoClickInfo(item.video, adapterPosition) }
                        .subscribe(cardObservers.clickObserver::onNext)
                )
            }
        }

        // Parallax offset: a fraction of the card's distance from the screen center
        private fun calculateScroll(): Int {
            // location[0] is the item's left edge on screen, in pixels.
            itemView.getLocationOnScreen(location)
            // For example, with a 1080 px screen, an item at x = 100 and an 800 px wide image, the
            // value is (100 + 400 − 540) × 0.2 = −8, so scrollX is −8. A centered image gets 0.
            val centerOffset = (location[0] + image.width / 2 - imageWidth / 2) * 0.2f
            return centerOffset.toInt()
        }

        private fun loadImage(imageUrl: String, theme: Theme) {
            // The request is 10% wider than the view, for example 880 × height for an 800 px
            // image. It reads image.width, so the image loads only after layout has produced a
            // nonzero width, and only once per bind because of take(1).
            image.load(vignette.cropToCardSize(imageUrl),
                    transform = GradientTransformation(
                            context = image.context,
                            theme = theme),
                    size = (image.width * 1.1f).toInt() x image.height)
        }

        override fun onItemSnapped(position: Int) {
            // Reports the stored post id with the holder's current adapterPosition, not with the
            // position argument.
            tracker.contentInterrupt().engagedView(trackerCategory, currentPostId, adapterPosition)
        }

        /**
         * Clears the image and drops every stream added in bind, so clicks and scroll updates from
         * the previous card stop.
         */
        override fun recycle() {
            image.clear()
            disposable.clear()
        }
    }

}
