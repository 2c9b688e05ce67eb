/*
 * Binds curated cards into list rows: the manager claims CuratedCard items, inflates item_original
 * and creates one holder per row. Each bind resolves the card's theme, styles the text, loads the
 * image, then subscribes to the row's clicks. Every click stream records a tracker event for the
 * manager's screen type before handing a click info, topic slug or share URL to the shared
 * CardObservers. Subscriptions live in the holder's CompositeDisposable and are dropped in
 * recycle, so bind and recycle must pair up on each reuse of a row.
 */
package com.midelin.app.feed.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.feed.CardObservers
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.VideoClickInfo
import com.midelin.app.feed.data.CuratedCard
import com.midelin.app.glide.empty.EmptyImage
import com.midelin.app.glide.transformations.GradientTransformation
import com.midelin.app.glide.transformations.PlaceholderTransformation
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.shared.view.ScalableTitleTextView
import com.midelin.app.theme.Theme
import com.midelin.app.theme.ThemeManager
import com.midelin.app.tracking.CardTracker
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.expandTouchArea
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.SnappableItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Screen type is fixed per manager, so every tracker call from its rows reports the same screen.
 */
class CuratedCardItemManager(
        private val feedCardObservers: CardObservers,
        private val themeManager: ThemeManager,
        private val vignette: Vignette,
        private val tracker: Tracker,
        private val screenType: CardTracker.ScreenType,
        private val themeDecorator: ThemeDecorator
) : ViewHolderManager<CuratedCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<CuratedCard> {
        return CuratedCardViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is CuratedCard
    }

    @LayoutRes
    override fun getLayout(): Int {
        return com.midelin.app.R.layout.item_original
    }

    private inner class CuratedCardViewHolder(itemView: View)
        : BaseViewHolder<CuratedCard>(itemView), SnappableItem {

        val title: ScalableTitleTextView = itemView.findViewById(R.id.headline)
        val cardImage: ImageView = itemView.findViewById(R.id.image)
        val time: TextView = itemView.findViewById(R.id.time)
        val shareButton: ImageView = itemView.findViewById(R.id.share_action)
        val tagButton: TextView = itemView.findViewById(R.id.tag_button)
        val description: TextView = itemView.findViewById(R.id.description)
        val attribution: TextView = itemView.findViewById(R.id.attribution)
        val playButton: ImageView = itemView.findViewById(R.id.play_button)
        /**
         * Set on bind and read by onItemSnapped; it stays null until the first bind, and snap
         * events are skipped then.
         */
        var currentPostId: String? = null
        /**
         * Collects every click subscription made in bind; recycle clears it and keeps it usable
         * for the next bind.
         */
        val disposable = CompositeDisposable()

        init {
            tagButton.expandTouchArea()
            // Starts hidden; bind then shows it only for cards that have a video.
            itemView.findViewById<View>(R.id.play_button).setVisible(false)
        }

        override fun bind(item: CuratedCard) {
            currentPostId = item.id

            val theme = themeManager
                    .provider
                    .getTheme(item.themeId)
            applyTheme(theme)

            val imageUrl = item.imageUrl

            loadImage(itemView.context, imageUrl, theme)
            playButton.setVisible(item.video != null)
            time.setText(item.date.toRelativeTimeString(itemView.context))
            title.text = item.title
            tagButton.setVisibleText(item.tags?.getOrNull(0)?.name)
            description.setVisibleText(item.description)
            attribution.text = item.attribution

            // The accent tint is applied only where the play button is shown, that is, cards with
            // a video.
            if (item.video != null) {
                themeDecorator.decorateImageTintWithAccentColor(playButton)
            }

            disposable.addAll(
                    // click on whole cell and attribution opens article
                    Observable.merge(
                            itemView.clicks()
                                    .doOnNext {
                                        tracker.card(screenType).titleClick(item.id)
                                        tracker.card(screenType).external(item.id)
                                    },
                            attribution.clicks()
                                    .doOnNext {
                                        tracker.card(screenType).attributionClick(item.id)
                                    }
                    )
                            .map { UrlClickInfo(item.sourceUrl, item.id, adapterPosition, item.title) }
                            .subscribe {
                                feedCardObservers.clickObserver.onNext(it)
                            },
                    // if click on tags, open tagged page
                    tagButton.clicks()
                            .map { item.tags ?: emptyList() }
                            .filter { it.isNotEmpty() }
                            .map { it.get(0).topicSlug }
                            .doOnNext {
                                tracker.card(screenType).topicClick(item.id)
                            }
                            .subscribe { feedCardObservers.topicClickObserver.onNext(it) },

                    // when user clicks on share, pass the card url to the share observer
                    shareButton.clicks()
                            .doOnNext {
                                // The share observer gets the card's fandomUrl, not the sourceUrl
                                // used by row and attribution clicks.
                                tracker.card(screenType).shareClick(item.id)
                            }
                            .map { item.fandomUrl }
                            .subscribe {
                                feedCardObservers.shareUrlObserver.onNext(it)
                            }
            )

            // Play clicks are wired only for cards with a video and go to the same clickObserver
            // as row taps, carrying a VideoClickInfo with no source.
            if (item.video != null) {
                // when user clicks on play, pass the video to the click observer
                disposable.add(
                        playButton.clicks()
                                .doOnNext {
                                    tracker.card(screenType).videoPlay(item.id)
                                }
                                .map { VideoClickInfo(item.video, adapterPosition) }
                                .subscribe {
                                    feedCardObservers.clickObserver.onNext(it)
                                }
                )
            }
        }

        private fun applyTheme(theme: Theme) {
            attribution.setTextColor(theme.color2)

            // The style type supplies both the style given to setStyleType and the color resource
            // for the title text, while the attribution takes theme.color2 directly.
            val type = theme.textStyle1.textViewStyle()
            title.setStyleType(type, theme.color2)
            title.setTextColor(ContextCompat.getColor(itemView.context, type.colorResId))
        }

        private fun loadImage(context: Context, imageUrl: String?, theme: Theme) {
            // Null and empty URLs both take the placeholder branch, an EmptyImage with a
            // PlaceholderTransformation from the theme loader; otherwise the URL is rewritten by
            // vignette.cropToCardSize and drawn with a theme gradient. Both use theme.color1 as
            // placeholder.
            if (imageUrl.isNullOrEmpty()) {
                cardImage.load(
                        EmptyImage(),
                        placeholder = ColorDrawable(theme.color1),
                        transformation = PlaceholderTransformation(itemView.context, themeManager.loader, theme, true)
                )
            } else {
                val modifiedUrl = vignette.cropToCardSize(imageUrl)
                cardImage.load(
                        modifiedUrl,
                        placeholder = ColorDrawable(theme.color1),
                        transformation = GradientTransformation(context, theme)
                )
            }
        }

        /**
         * Reports an engaged view for the card last bound to this row, with the snapped position
         * supplied by the caller.
         */
        override fun onItemSnapped(position: Int) {
            currentPostId?.let {
                tracker.card(screenType).engagedView(it, position)
            }
        }

        /**
         * Clears the image and disposes this bind's click subscriptions, so taps on a reused row
         * no longer reach observers with the previous card's data.
         */
        override fun recycle() {
            cardImage.clear()
            disposable.clear()
        }
    }
}
