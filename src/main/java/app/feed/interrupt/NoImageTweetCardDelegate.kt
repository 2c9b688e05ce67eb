/*
 * Shows tweet cards that have no image as themed interrupt cards. Each bind fills in the text
 * views and looks up a theme by the card's themeId. That theme colours the views and the loaded
 * background. Bind then subscribes to four click streams, which log through the tracker under
 * trackerCategory and pass URLs or topic slugs on to the matching ClickObservers stream. Recycle
 * clears the background image and the subscriptions. onFirstVisibleItem reports an engaged view
 * with the id saved by the last bind.
 */
package app.feed.interrupt

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics4.EventsProvider
import app.feed.card2.TweetCard
import app.feed3.ClickObservers
import app.feed3.UrlClickInfo
import app.extensions3.timeAgo
import app.images.loadImage
import app.images.recycle
import app.images.tint
import app.imageoptions.ImageOptions
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import app.theme.Theme
import app.theme.ThemeManager
import app.ui.extensions.empty
import app.ui.extensions.expandTouchArea
import app.ui.extensions.setTextAndVisibility
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import com.midelin.app.glide.transformations.ThemeBackgroundTransformation
import com.midelin.app.shared.view.ScalableTitleTextView
import io.reactivex.disposables.CompositeDisposable

class NoImageTweetCardDelegate(
  private val feedCardObservers: ClickObservers,
  private val themeManager: ThemeManager,
  private val tracker: EventsProvider,
  private val trackerCategory: String
) : DelegateAdapter<TweetCard>() {

  /**
   * Only a TweetCard whose image is null matches, so tweets with images never reach this delegate.
   */
  override fun isForViewType(item: Any?) = item is TweetCard && item.image == null

  override fun getLayoutId() = R.layout.item_interrupt_no_image_tweet_card

  override fun createViewHolder(view: View) = NoImageTweetViewHolder(view)

  inner class NoImageTweetViewHolder(itemView: View) : BaseViewHolder<TweetCard>(itemView),
                                                       Observer {

    private val backgroundView: ImageView = itemView.findViewById(R.id.background)
    private val descriptionView: ScalableTitleTextView = itemView.findViewById(R.id.description)
    private val socialIconView: ImageView = itemView.findViewById(R.id.social_icon)
    private val usernameView: TextView = itemView.findViewById(R.id.username)
    private val timeView: TextView = itemView.findViewById(R.id.time)
    private val shareActionView: ImageView = itemView.findViewById(R.id.share_action)
    private val tagButtonView: TextView = itemView.findViewById(R.id.tag_button)
    private val disposables = CompositeDisposable()
    // Id of the most recently bound item, kept so onFirstVisibleItem, which only receives a position,
    // can report it; empty before the first bind.
    private var feedItemId = String.empty

    init {
      // This runs once per holder rather than on each bind, because the same views are reused
      // across binds.
      tagButtonView.expandTouchArea()
    }

    private fun bindColors(theme: Theme) {
      usernameView.setTextColor(theme.accentColor())
      socialIconView.tint(theme.accentColor())
      descriptionView.setDecoration(theme.titleStyle().decoration(), theme.accentColor())
      descriptionView.setTextColor(theme.primaryColor())
    }

    // The primary-colour placeholder shows until loading ends, and the transformation gets both
    // the app theme and the card's own theme.
    private fun loadBackground(theme: Theme) {
      backgroundView.loadImage(
        options = ImageOptions(),
        placeholder = ColorDrawable(theme.primaryColor()),
        transformation = ThemeBackgroundTransformation(itemView.context, themeManager.appTheme(), theme, false)
      )
    }

    override fun bind(item: TweetCard) {
      feedItemId = item.id
      descriptionView.text = item.tweet
      usernameView.text = item.username
      timeView.text = item.date.timeAgo(itemView.context)
      // getOrNull(0) yields null both when tags is null and when the list is empty, and the first
      // tag's name otherwise.
      setTextAndVisibility(tagButtonView, item.tags?.getOrNull(0)?.name)
      val theme = themeManager.themes().themeFor(item.themeId)
      bindColors(theme)
      loadBackground(theme)

      // Every stream captures this item, and a view gets clicks from each subscription made on it.
      // Both URL streams build UrlClickInfo with the source "feed_featured" and log a tracker
      // event before forwarding.
      disposables.addAll(
        itemView.clicks()
          .map { UrlClickInfo(item.sourceUrl, item.id, v(), item.tweet, "feed_featured") }
          .doOnNext { tracker.feedTracker().cardClicked(trackerCategory, item.id, "tweet") }
          .subscribe(feedCardObservers.clickObserver::onNext),
        usernameView.clicks()
          .doOnNext { tracker.feedTracker().usernameClicked(trackerCategory, item.id) }
          .map { UrlClickInfo(item.userProfileUrl, item.id, v(), item.tweet, "feed_featured") }
          .subscribe(feedCardObservers.clickObserver::onNext),
        shareActionView.clicks()
          .doOnNext { tracker.feedTracker().shareClicked(trackerCategory, item.id) }
          .map { item.fandomUrl }
          .subscribe(feedCardObservers.shareUrlObserver::onNext),
        // Only the first tag is opened
        tagButtonView.clicks()
          .map { item.tags ?: emptyList() }
          .filter { it.isNotEmpty() }
          .map { it[0].topicSlug }
          .doOnNext { tracker.feedTracker().tagClicked(trackerCategory, item.id) }
          .subscribe(feedCardObservers.topicClickObserver::onNext)
      )
    }

    override fun recycle() {
      backgroundView.recycle()
      // clear disposes the subscriptions but leaves the container usable, so the next bind's
      // addAll still works.
      disposables.clear()
    }

    override fun onFirstVisibleItem(position: Int) {
      // The position is ignored, and the id comes from the most recent bind.
      tracker.feedTracker().engagedView(trackerCategory, feedItemId, v())
    }
  }
}
