/*
 * Shows feed tweet cards that have no image, binding each to a view holder that paints theme
 * colors, text and a placeholder-only background. Each bind adds four click subscriptions (card,
 * tag, username, share) to one CompositeDisposable. Each subscription logs a tracker event and
 * forwards a value to the matching CardObservers subject. The subscriptions build up across binds
 * until recycle clears them together with the background load. Snap callbacks report an engaged
 * view for the id saved by the last bind.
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
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.data.TweetCard
import com.midelin.app.glide.empty.EmptyImage
import com.midelin.app.glide.transformations.PlaceholderTransformation
import com.midelin.app.shared.view.ScalableTitleTextView
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.expandTouchArea
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.disposables.CompositeDisposable

class TweetNoImageCardItemManager(
        private val feedCardObservers: CardObservers,
        private val themeManager: ThemeManager,
        private val tracker: Tracker,
        private val screenType: CardTracker.ScreenType
) : ViewHolderManager<TweetCard>() {

    /**
     * A TweetCard with a non-null image is not handled by this manager.
     */
    override fun handles(item: Any) = item is TweetCard && item.image == null

    override fun getLayout() = R.layout.item_no_image_tweet_card

    override fun createViewHolder(view: View): BaseViewHolder<TweetCard> = TweetNoImageViewHolder(view)

    private inner class TweetNoImageViewHolder(itemView: View) : BaseViewHolder<TweetCard>(itemView), SnappableItem {

        private val cardBackground: ImageView = itemView.findViewById(R.id.card_background)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val tweet: ScalableTitleTextView = itemView.findViewById(R.id.tweet)
        private val tweetIcon: ImageView = itemView.findViewById(R.id.social_icon)
        private val username: TextView = itemView.findViewById(R.id.username)
        private val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        private val shareButton = itemView.findViewById<View>(R.id.share_action)

        // Holds every click subscription made in bind; clear() in recycle disposes them but leaves
        // the composite usable for the next bind.
        private val disposable = CompositeDisposable()

        // Set on each bind and not reset by recycle, so it is null only before the first bind.
        var currentPostId: String? = null

        init {
            tagButton.expandTouchArea()
        }

        override fun bind(item: TweetCard) {
            currentPostId = item.id
            // The single theme looked up here drives both the colors and the background
            // placeholder.
            val theme = themeManager.provider.getTheme(item.themeId)
            applyTheme(theme)
            loadBackgroundImage(theme)

            itemView.context.apply {
                time.text = item.date.toRelativeTimeString(this)
                username.text = item.username
                tweet.text = item.tweet
            }
            // Only the first tag is shown, matching the tag click below, which also reads only
            // index 0.
            tagButton.setVisibleText(item.tags?.getOrNull(0)?.name)
            disposable.addAll(
                    itemView.clicks().doOnNext {
                        tracker.card(screenType).titleClick(item.id)
                        tracker.card(screenType).tweet(item.id)
                    }.map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.tweet) }
                            .subscribe { feedCardObservers.clickObserver.onNext(it) },
                    tagButton.clicks()
                            .map { item.tags ?: emptyList() }
                            .filter { it.isNotEmpty() }
                            .map { it[0].topicSlug }
                            .doOnNext {
                                // Tracking runs after the empty filter, so a card with tags = null
                                // maps to an empty list, is filtered out, and its tag clicks are
                                // neither tracked nor forwarded.
                                tracker.card(screenType).topicClick(item.id)
                            }
                            .subscribe { feedCardObservers.topicClickObserver.onNext(it) },
                    username.clicks().doOnNext {
                        // Uses the same clickObserver as the card click but sends userProfileUrl
                        // instead of sourceUrl.
                        tracker.card(screenType).attributionClick(item.id)
                    }.map { UrlClickInfo(item.userProfileUrl, item.id, adapterPosition, item.tweet) }
                            .subscribe { feedCardObservers.clickObserver.onNext(it) },
                    shareButton.clicks().doOnNext {
                        // Share sends fandomUrl to a separate observer, not a UrlClickInfo.
                        tracker.card(screenType).shareClick(item.id)
                    }.map { item.fandomUrl }
                            .subscribe { feedCardObservers.shareUrlObserver.onNext(it) }
            )
        }

        // color2 styles the username, icon and tweet style; setTextColor runs last, so color1 wins
        // over any color set by setStyleType.
        private fun applyTheme(theme: Theme) {
            username.setTextColor(theme.color2)
            tweetIcon.setTintCompat(theme.color2)
            tweet.setStyleType(theme.textStyle2.textViewStyle(), theme.color2)
            tweet.setTextColor(theme.color1)
        }

        private fun loadBackgroundImage(theme: Theme) {
            // The source is an EmptyImage, so what shows is the color1 placeholder as passed
            // through PlaceholderTransformation.
            cardBackground.load(
                    bitmapInfo = EmptyImage(),
                    placeHolder = ColorDrawable(theme.color1),
                    transformation = PlaceholderTransformation(itemView.context, themeManager.loader, theme, false)
            )
        }

        // currentPostId is kept, so a later snap still reports the last bound id.
        override fun recycle() {
            cardBackground.clear()
            disposable.clear()
        }

        // Position comes from the caller, not from adapterPosition.
        override fun onItemSnapped(position: Int) {
            currentPostId?.let {
                tracker.card(screenType).engagedView(it, position)
            }
        }
    }
}
