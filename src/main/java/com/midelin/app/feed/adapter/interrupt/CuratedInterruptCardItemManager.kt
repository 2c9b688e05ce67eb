/*
 * Displays a curated card as a row in an interrupt list, turning taps on it into click, topic,
 * share and video events and tracking each one. The manager claims every CuratedCard and creates a
 * view holder whose bind fills in the texts. Bind then adds the click streams, the shared scroll
 * stream and a one-shot image load to a single CompositeDisposable. Scroll events shift the image
 * sideways according to the card's offset from the screen centre, giving a parallax effect.
 * recycle clears the image and all subscriptions, so a reused holder relies on recycle running
 * between binds.
 */
package com.midelin.app.feed.adapter.interrupt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.VideoClickInfo
import com.midelin.app.feed.data.CuratedCard
import com.midelin.app.feed.data.Tag
import com.midelin.app.glide.transformations.GradientTransformation
import com.midelin.app.shared.TitleUtils
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.Tracker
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
 * One set of card observers, the scroll stream and the tracker is shared by every holder this
 * manager creates, and trackerCategory is passed to each tracking call.
 */
class CuratedInterruptCardItemManager(private val cardObservers: CardObservers,
                                      private val scrollEvents: Observable<RecyclerViewScrollEvent>,
                                      private val themeManager: ThemeManager,
                                      private val tracker: Tracker,
                                      private val trackerCategory: String) : ViewHolderManager<CuratedCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<CuratedCard> = CuratedInterruptCardViewHolder(view)

    override fun handles(item: Any) = item is CuratedCard

    override fun getLayout() = R.layout.item_interrupt_original_card

    /**
     * Inner class so bind can reach the manager's observers, tracker and theme manager.
     */
    private inner class CuratedInterruptCardViewHolder(itemView: View) : BaseViewHolder<CuratedCard>(itemView), SnappableItem {

        private val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val attribution: TextView = itemView.findViewById(R.id.attribution)
        private val playButton: View = itemView.findViewById(R.id.play_button)
        private val shareButton: View = itemView.findViewById(R.id.share_action)
        private val disposable = CompositeDisposable()
        /**
         * Screen width in pixels, read once; half of it is the reference centre for the image
         * scroll, not the image's own width.
         */
        private val imageWidth: Int = itemView.resources.displayMetrics.widthPixels
        /**
         * Saved in bind so onItemSnapped can report the post without keeping the item.
         */
        private var currentPostId: String = String.EMPTY
        /**
         * Buffer reused by getLocationOnScreen so no array is allocated on each scroll event.
         */
        private val location = IntArray(2)

        init {
            playButton.setVisible(false)
            tagButton.expandTouchArea()
        }

        /**
         * New subscriptions are added to the holder's disposable, so the previous bind's handlers
         * must already have been cleared by recycle or both sets stay active.
         */
        override fun bind(item: CuratedCard) {
            currentPostId = item.id
            playButton.setVisible(item.video != null)
            // Only the first tag is shown; setVisibleText receives null when tags is null or
            // empty.
            tagButton.setVisibleText(item.tags?.getOrNull(0)?.name)
            title.text = TitleUtils.truncate(item.title)
            description.text = item.description
            attribution.text = item.attribution
            time.text = item.date.toRelativeTimeString(itemView.context)
            // The theme is resolved once per bind; its color2 colours the attribution, and the
            // same theme drives the image gradient.
            val theme = themeManager.provider.getTheme(item.themeId)
            attribution.setTextColor(theme.color2)

            // adapterPosition is read at click time, so events carry the row's current position
            // rather than the one it had at bind. Whole-card clicks carry FEATURED_SOURCE and are
            // tracked as "external", while attribution clicks build UrlClickInfo without it. Tag
            // clicks are dropped when the card has no tags and otherwise emit the first tag's
            // topicSlug. The image load waits for the first layout with a nonzero width, because
            // loadImage sizes its request from image.width, and take(1) stops it after that one
            // load.
            disposable.addAll(
                    itemView.clicks()
                            .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.title, FEATURED_SOURCE) }
                            .doOnNext { tracker.contentInterrupt().titleClick(trackerCategory, item.id, "external") }
                            .subscribe(cardObservers.clickObserver::onNext),
                    tagButton.clicks()
                            .map { item.tags ?: emptyList() }
                            .filter(List<Tag>::isNotEmpty)
                            .map { it[0].topicSlug }
                            .doOnNext { tracker.contentInterrupt().topicClick(trackerCategory, item.id) }
                            .subscribe(cardObservers.topicClickObserver::onNext),
                    shareButton.clicks()
                            .doOnNext { tracker.contentInterrupt().shareClick(trackerCategory, item.id) }
                            .map { item.sourceUrl }
                            .subscribe(cardObservers.shareUrlObserver::onNext),
                    attribution.clicks()
                            .doOnNext { tracker.contentInterrupt().attributionClick(trackerCategory, item.id) }
                            .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.title) }
                            .subscribe(cardObservers.clickObserver::onNext),
                    // Scroll image
                    scrollEvents.subscribe { image.scrollX = calculateScroll() },
                    // Load image once the view has a width
                    image.layoutChanges()
                            .filter { image.width > 0 }
                            .take(1)
                            .subscribe { loadImage(item, theme) }
            )

            // Play clicks are wired only for video cards, which matches the play button visibility
            // set above.
            if (item.video != null) {
                disposable.add(playButton.clicks()
                        .doOnNext { tracker.contentInterrupt().videoPlay(trackerCategory, item.id) }
                        .map { VideoClickInfo(item.video, adapterPosition) }
                        .subscribe(cardObservers.clickObserver::onNext))
            }
        }

        /**
         * Returns 20% of the distance between the card's centre and the screen centre. Example: a
         * 1080-pixel screen gives a centre of 540, and a card at x=300 with an image 600 wide
         * gives (300+300-540)*0.2 = 12.
         */
        private fun calculateScroll(): Int {
            itemView.getLocationOnScreen(location)
            val center = imageWidth / 2
            return ((location[0] + image.width / 2 - center) * 0.2f).toInt()
        }

        /**
         * Nothing is requested when imageUrl is null. The requested width is 10% larger than the
         * view, leaving spare pixels for the horizontal scroll, while the height matches the view.
         */
        private fun loadImage(item: CuratedCard, theme: Theme) {
            item.imageUrl?.let {
                image.load(it, transformation = GradientTransformation(itemView.context, theme),
                        currentSize = (image.width * 1.1f).toInt() x image.height)
            }
        }

        /**
         * Reports the post id saved at bind together with the holder's current adapter position.
         */
        override fun onItemSnapped(position: Int) {
            tracker.contentInterrupt().engagedView(trackerCategory, currentPostId, adapterPosition)
        }

        /**
         * clear rather than dispose leaves the CompositeDisposable usable for the next bind.
         */
        override fun recycle() {
            image.clear()
            disposable.clear()
        }
    }
}
