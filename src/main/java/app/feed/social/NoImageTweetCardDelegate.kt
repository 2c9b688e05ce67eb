/*
 * Binds tweet cards that have no image into a list row, drawing themed text colors, a themed
 * background, relative time, username, tweet text and the first tag. Each bind subscribes four
 * click streams: the whole card, the tag button, the username and the share action. Each stream
 * logs an analytics event and pushes a value to one of the shared ClickObservers subjects. All
 * subscriptions go into one CompositeDisposable, which recycle clears along with the background,
 * so each bind is expected to be followed by recycle before the holder is bound again. The bound
 * card's id is kept so that onFirstVisibleItem can report an engaged view.
 */
package app.feed.social

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics4.CardEvents
import app.analytics4.EventsProvider
import app.extensions3.timeAgo
import app.feed.card2.TweetCard
import app.feed3.ClickObservers
import app.feed3.UrlClickInfo
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.setTintCompat
import com.midelin.app.glide.empty.EmptyImage
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import com.midelin.app.theme.Theme
import app.theme4.ThemeManager
import app.ui.extensions.expandTouchArea
import app.ui.extensions.setTextAndVisibility
import com.midelin.app.R
import com.midelin.app.glide.transformations.ThemeBackgroundTransformation
import com.midelin.app.shared.view.ScalableTitleTextView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable

open class NoImageTweetCardDelegate constructor(
    private val cardObservers: ClickObservers,
    private val themeManager: ThemeManager,
    private val tracker: EventsProvider,
    private val screenType: CardEvents.CardScreenType
) : DelegateAdapter<TweetCard>() {

    /**
     * Only a TweetCard whose image is null matches, so this delegate does not claim a TweetCard
     * that has an image.
     */
    override fun isForViewType(item: Any): Boolean = (item is TweetCard && item.image == null)

    override fun getLayoutId() = R.layout.item_no_image_tweet_card

    override fun createViewHolder(itemView: View): BaseViewHolder<TweetCard> = NoImageTweetViewHolder(itemView)

    /**
     * Implementing Observer lets this holder receive onFirstVisibleItem.
     */
    inner class NoImageTweetViewHolder(itemView: View) : BaseViewHolder<TweetCard>(itemView), Observer {

        private val backgroundView = itemView.findViewById<ImageView>(R.id.card_background)
        private val timeView = itemView.findViewById<TextView>(R.id.time)
        private val tweetView = itemView.findViewById<ScalableTitleTextView>(R.id.tweet)
        private val socialIconView = itemView.findViewById<ImageView>(R.id.social_icon)
        private val usernameView = itemView.findViewById<TextView>(R.id.username)
        private val tagButtonView = itemView.findViewById<TextView>(R.id.tag_button)
        private val shareView = itemView.findViewById<View>(R.id.share_action)
        // This is null until the first bind, so visibility reports before then are skipped, and
        // recycle does not reset it.
        private var itemId: String? = null
        private val disposables = CompositeDisposable()

        init {
            // This runs once at construction, not on each bind.
            tagButtonView.expandTouchArea()
        }

        // color2 goes to the username, the icon and the tweet's decoration, and color1 goes to the
        // tweet text.
        private fun applyColors(theme: Theme) {
            usernameView.setTextColor(theme.color2)
            socialIconView.setTintCompat(theme.color2)
            tweetView.setDecoration(theme.textStyle2.textViewStyle(), theme.color2)
            tweetView.setTextColor(theme.color1)
        }

        private fun loadBackground(theme: Theme) {
            // The color1 placeholder shows until the load completes, and then the theme
            // transformation draws the background.
            backgroundView.load(
                    EmptyImage(),
                    drawablePlaceholder = ColorDrawable(theme.color1),
                    transformation = ThemeBackgroundTransformation(
                            itemView.context,
                            themeManager.loader,
                            theme,
                            false
                    )
            )
        }

        override fun bind(item: TweetCard) {
            itemId = item.id
            // The theme is looked up for each card by its themeId, so colors and background can
            // differ between rows.
            val theme = themeManager.provider.getTheme(item.themeId)
            applyColors(theme)
            loadBackground(theme)
            timeView.text = item.date.timeAgo(itemView.context)
            usernameView.text = item.username
            tweetView.text = item.tweet

            // Only the first tag is used: with tags null or empty, null is passed on, and with
            // tags [a, b] a's name is shown.
            val tag = item.tags?.getOrNull(0)
            tagButtonView.setTextAndVisibility(tag?.name)
            shareView.apply {
                // Each lambda captures this bind's item, so the clicks refer to the card currently
                // shown.
                disposables.addAll(
                        itemView
                                .clicks()
                                .doOnNext {
                                    // A tap on the whole card logs both a title click and a tweet
                                    // click. adapterPosition is read at click time, so a row that
                                    // has moved reports its current position.
                                    tracker.cardEvents(screenType).titleClick(item.id)
                                    tracker.cardEvents(screenType).tweetClick(item.id)
                                }
                                .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.tweet) }
                                .subscribe { cardObservers.clickObserver.onNext(it) },

                        tagButtonView
                                .clicks()
                                .map { item.tags ?: emptyList() }
                                .filter { it.isNotEmpty() }
                                .map { tags -> tags[0].topicSlug }
                                .doOnNext {
                                    // Tags are read again on each tap, and the filter drops taps
                                    // when they are null or empty: with [] nothing is logged or
                                    // emitted, and with [a, b] a's topicSlug is emitted.
                                    tracker.cardEvents(screenType).topicClick(item.id)
                                }
                                .subscribe { cardObservers.topicClickObserver.onNext(it) },

                        usernameView
                                .clicks()
                                .doOnNext {
                                    // A username tap uses the same clickObserver as a card tap but
                                    // carries userProfileUrl.
                                    tracker.cardEvents(screenType).attributionClick(item.id)
                                }
                                .map { UrlClickInfo(item.userProfileUrl, item.id, adapterPosition, item.tweet) }
                                .subscribe { cardObservers.clickObserver.onNext(it) },

                        shareView
                                .clicks()
                                .doOnNext {
                                    // A share tap emits fandomUrl to shareUrlObserver, not to
                                    // clickObserver.
                                    tracker.cardEvents(screenType).shareClick(item.id)
                                }
                                .map { item.fandomUrl }
                                .subscribe { cardObservers.shareUrlObserver.onNext(it) }
                )
            }
        }

        override fun recycle() {
            // Disposing the subscriptions here keeps a reused holder from emitting events for its
            // previous card.
            backgroundView.clear()
            disposables.clear()
        }

        // This reports the id from the most recent bind together with the position it is given.
        override fun onFirstVisibleItem(position: Int) {
            itemId?.let { id ->
                tracker.cardEvents(screenType).engagedViewItem(id, position)
            }
        }
    }
}
