/*
 * Binds a CuratedCard into a themed list row. It looks up a theme by the card's theme id, styles
 * the headline and attribution with it, and loads either a cropped image URL or a themed empty
 * image, then fills the text fields. Clicks on the card, attribution, tag, share and optional play
 * button are each logged through the tracker and forwarded to the matching observer in
 * ClickObservers. Subscriptions collect in one CompositeDisposable and are cleared, along with the
 * image, in recycle. The last bound card id is reported when the holder becomes the first visible
 * item.
 */
package app.feed.social

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics4.CardEvents
import app.analytics4.EventsProvider
import app.extensions3.timeAgo
import app.feed.card2.CuratedCard
import app.feed3.ClickObservers
import app.feed3.UrlClickInfo
import app.feed3.VideoClickInfo
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.glide.empty.EmptyImage
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.Observer
import app.theme.ThemeStyler
import com.midelin.app.theme.Theme
import app.theme4.ThemeManager
import app.ui.extensions.expandTouchArea
import app.ui.extensions.setTextAndVisibility
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R
import com.midelin.app.glide.transformations.GradientTransformation
import com.midelin.app.glide.transformations.ThemeBackgroundTransformation
import com.midelin.app.shared.view.ScalableTitleTextView
import vignette.VignetteUrlBuilder
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

class OriginalCardDelegate2(
    private val feedCardObservers: ClickObservers,
    private val themeManager: ThemeManager,
    private val vignette: VignetteUrlBuilder,
    private val tracker: EventsProvider,
    private val screenType: CardEvents.CardScreenType,
    private val themeDecorator: ThemeStyler
) : DelegateAdapter<CuratedCard>() {

    override fun getLayoutId(): Int = R.layout.item_original

    override fun isForViewType(item: Any?) = item is CuratedCard

    override fun createViewHolder(view: View) = OriginalViewHolder(view)

    inner class OriginalViewHolder(itemView: View) : BaseViewHolder<CuratedCard>(itemView), Observer {


        private val headline: ScalableTitleTextView = itemView.findViewById(R.id.headline)
        private val image: ImageView = itemView.findViewById(R.id.orginalCuratedItemImage)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val shareButton: ImageView = itemView.findViewById(R.id.share_action)
        private val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val attribution: TextView = itemView.findViewById(R.id.attribution)
        private val playButton: ImageView = itemView.findViewById(R.id.play_button)

        // Every bind adds its click subscriptions here, and recycle clears them.
        private val disposables = io.reactivex.disposables.CompositeDisposable()

        // Null until the first bind, then the id of the card most recently bound. Only
        // onFirstVisibleItem reads it.
        private var itemId: String? = null

        init {
            tagButton.expandTouchArea()
            // Hidden until bind decides per card whether a video exists.
            itemView.findViewById<View>(R.id.play_button).setVisibleOrGone(false)
        }

        private fun bindTheme(theme: Theme) {
            attribution.setTextColor(theme.color2)

            val decoration = theme.textStyle1.textViewStyle()

            headline.setDecoration(decoration, theme.color2)
            // The title's colour comes from the decoration's colour resource. theme.color2 only
            // tints the decoration itself.
            headline.setTextColor(ContextCompat.getColor(itemView.context, decoration.colorRes))
        }

        private fun loadImage(context: Context, imageUrl: String?, theme: Theme) {
            // Null and "" both take the empty-image branch. Both branches use theme.color1 as the
            // placeholder, so the row is coloured while loading.
            if (!imageUrl.isNullOrEmpty()) {
                image.load(
                    vignette.zoomCropDownUrl(imageUrl),
                    drawablePlaceholder = ColorDrawable(theme.color1),
                    transformation = GradientTransformation(context, theme)
                )
            } else {
                image.load(
                    EmptyImage(),
                    drawablePlaceholder = ColorDrawable(theme.color1),
                    transformation = ThemeBackgroundTransformation(
                        itemView.context,
                        themeManager.loader,
                        theme,
                        true
                    )
                )
            }
        }

        override fun bind(item: CuratedCard) {
            itemId = item.id

            val theme = themeManager.provider.getTheme(item.themeId)
            bindTheme(theme)

            loadImage(itemView.context, item.imageUrl, theme)


            // This check, the tint below and the play-click subscription all depend on the same
            // video check, so a button is only shown when it can be clicked.
            playButton.setVisibleOrGone(item.video != null)

            time.text = item.date.timeAgo(itemView.context)

            headline.text = item.title
            // getOrNull(0) yields null both when tags is null and when the list is empty, so only
            // the first tag's name is ever shown.
            tagButton.setTextAndVisibility(item.tags?.getOrNull(0)?.name)
            description.setTextAndVisibility(item.description)
            attribution.text = item.attribution

            if (item.video != null) {
                themeDecorator.tintImageViewPrimary(playButton)
            }

            // A tap on the whole card records two events, a title click and an external click,
            // before it is forwarded.
            val cardObservable = itemView.clicks().doOnNext {
                tracker.cardEvents(screenType).titleClick(item.id)
                tracker.cardEvents(screenType).externalClick(item.id)
            }

            val attributionClicks = attribution.clicks().doOnNext {
                tracker.cardEvents(screenType).attributionClick(item.id)
            }

            // Card and attribution taps both become the same UrlClickInfo. Because adapterPosition
            // is read inside map, it reflects the position at tap time, not at bind time. Tag taps
            // with null or empty tags are filtered out, so nothing is logged or emitted for them.
            disposables.addAll(
                Observable.merge(cardObservable, attributionClicks)
                    .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.title) }
                    .subscribe(feedCardObservers.clickObserver::onNext),
                tagButton.clicks()
                    .map { item.tags ?: emptyList() }
                    .filter { it.isNotEmpty() }
                    .map { it[0].topicSlug }
                    .doOnNext {
                        // Runs only after the filter, so a topic click is logged only when a first
                        // tag exists.
                        tracker.cardEvents(screenType).topicClick(item.id)
                    }
                    .subscribe(feedCardObservers.topicClickObserver::onNext),
                shareButton.clicks().doOnNext {
                    // The share observer receives the card's fandomUrl, not its sourceUrl.
                    tracker.cardEvents(screenType).shareClick(item.id)
                }.map {
                    item.fandomUrl
                }.subscribe(feedCardObservers.shareUrlObserver::onNext)
            )

            // For video cards only. VideoClickInfo goes to the same clickObserver as URL clicks.
            if (item.video != null) {
                disposables.add(
                    playButton.clicks().doOnNext {
                        tracker.cardEvents(screenType).videoPlayClick(item.id)
                    }.map {
                        VideoClickInfo(item.video, adapterPosition)
                    }.subscribe(feedCardObservers.clickObserver::onNext)
                )
            }
        }

        // Without this, a reused holder would keep forwarding clicks for the previous card and
        // could show that card's image.
        override fun recycle() {
            image.clear()
            disposables.clear()
        }

        // Does nothing if the holder has never been bound.
        override fun onFirstVisibleItem(position: Int) {
            itemId?.let {
                tracker.cardEvents(screenType).engagedViewItem(it, position)
            }
        }
    }
}
