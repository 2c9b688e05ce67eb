/*
 * Renders tweet cards that have no image as interrupt cards in a recycler list. The manager
 * accepts only TweetCard items whose image is null and creates one view holder per row. Each
 * holder fills its text views from the card, colours them from the theme looked up by the card's
 * themeId, and loads a themed background. Clicks on the row, username, share icon and tag button
 * are turned into events for the shared CardObservers, each with a tracker call. Subscriptions
 * made in bind are held in a CompositeDisposable that recycle clears, so every bind should be
 * followed by a recycle before the holder is bound again.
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
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.data.TweetCard
import com.midelin.app.glide.empty.EmptyImage
import com.midelin.app.glide.transformations.PlaceholderTransformation
import com.midelin.app.shared.view.ScalableTitleTextView
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.Tracker
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.expandTouchArea
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.disposables.CompositeDisposable

class TweetNoImageInterruptCardItemManager(
    private val feedCardObservers: CardObservers,
    private val themeManager: ThemeManager,
    private val tracker: Tracker,
    private val trackerCategory: String
) : ViewHolderManager<TweetCard>() {

    override fun getLayout(): Int {
        return R.layout.item_interrupt_no_image_tweet_card
    }

    override fun handles(item: Any): Boolean {
        // A TweetCard that has an image is left for some other manager, and anything that is not a
        // TweetCard is rejected.
        return item is TweetCard && item.image == null
    }

    override fun createViewHolder(view: View): BaseViewHolder<TweetCard> {
        return TweetNoImageInterruptCardViewHolder(view)
    }

    private inner class TweetNoImageInterruptCardViewHolder (itemView: View)
        : BaseViewHolder<TweetCard>(itemView), SnappableItem {

        private val background = itemView.findViewById<ImageView>(R.id.background)
        private val description = itemView.findViewById<ScalableTitleTextView>(R.id.description)
        private val socialIcon = itemView.findViewById<ImageView>(R.id.social_icon)
        private val username = itemView.findViewById<TextView>(R.id.username)
        private val time = itemView.findViewById<TextView>(R.id.time)
        private val shareAction = itemView.findViewById<ImageView>(R.id.share_action)
        private val tagButton = itemView.findViewById<TextView>(R.id.tag_button)

        private val disposables = CompositeDisposable()
        /**
         * Remembers the id of the last bound card, because onItemSnapped receives no item and
         * still has to report which card was engaged; it is empty until the first bind.
         */
        private var currentId: String = String.EMPTY


        init {
            // This runs once in init rather than in bind, since the same view is reused for every
            // card the holder shows.
            tagButton.expandTouchArea()
        }

        override fun bind(item: TweetCard) {
            currentId = item.id
            description.text = item.tweet
            username.text = item.username
            time.text = item.date.toRelativeTimeString(itemView.context)
            // Only the first tag's name is shown; when tags is null or empty, null is passed
            // instead.
            tagButton.setVisibleText(item.tags?.getOrNull(0)?.name)

            val theme = themeManager.provider.getTheme(item.themeId)
            applyTheme(theme)
            loadBackgroundImage(theme)

            // Each stream captures this bound item, and adapterPosition is read at click time
            // rather than bind time. If recycle did not clear these subscriptions, a reused holder
            // would keep the old streams and emit events for the previous card as well. Tag clicks
            // with no tags are filtered out, so they reach neither the tracker nor the observer.
            disposables.addAll(
                itemView.clicks()
                    .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.tweet, "featured") }
                    .doOnNext { tracker.contentInterrupt().titleClick(trackerCategory, item.id, "tweet") }
                    .subscribe(feedCardObservers.clickObserver::onNext),

                username.clicks()
                        .doOnNext { tracker.contentInterrupt().attributionClick(trackerCategory, item.id) }
                        .map { UrlClickInfo(item.userProfileUrl, item.id, adapterPosition, item.tweet, "featured") }
                        .subscribe(feedCardObservers.clickObserver::onNext),

                shareAction.clicks()
                        .doOnNext { tracker.contentInterrupt().shareClick(trackerCategory, item.id) }
                        .map { item.fandomUrl }
                        .subscribe(feedCardObservers.shareUrlObserver::onNext),

                tagButton.clicks()
                    .map { item.tags ?: listOf() }
                    .filter { it.isNotEmpty() }
                    .map { it[0].topicSlug }
                    .doOnNext { tracker.contentInterrupt().topicClick(trackerCategory, item.id) }
                    .subscribe(feedCardObservers.topicClickObserver::onNext)
            )
        }

        private fun applyTheme(theme: Theme) {
            username.setTextColor(theme.color2)
            socialIcon.setTintCompat(theme.color2)
            description.setStyleType(theme.textStyle2.textViewStyle(), theme.color2)
            description.setTextColor(theme.color1)
        }

        private fun loadBackgroundImage(theme: Theme) {
            // No real image is requested here. The EmptyImage source with a solid color1 fallback,
            // plus a PlaceholderTransformation built from the theme and its loader, gives a themed
            // background with animation turned off.
            background.load(
                EmptyImage(),
                fallbackDrawable = ColorDrawable(theme.color1),
                postGlide = PlaceholderTransformation(
                    itemView.context,
                    themeManager.loader,
                    theme,
                    animate = false
                )
            )
        }

        override fun onItemSnapped(position: Int) {
            // Reports adapterPosition rather than the position argument, together with the id
            // saved by the last bind.
            tracker.contentInterrupt().engagedView(trackerCategory, currentId, adapterPosition)
        }

        override fun recycle() {
            background.clear()
            // Clear leaves the CompositeDisposable usable, so the next bind can add new
            // subscriptions; dispose would make it reject them.
            disposables.clear()
        }
    }
}
