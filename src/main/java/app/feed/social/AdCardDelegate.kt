/*
 * Renders ad cards in the feed list: the delegate claims FeedAdCard items, inflates the ad card
 * layout and creates a view holder that fills in the headline, attribution, call to action and a
 * gradient-treated image. Each bind records an impression and replaces the holder's click
 * subscription. Every tap on the card then notifies the ad and pushes an AdClickInfo into the
 * observer shared by all holders of this delegate.
 */
package app.feed.social

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import app.feed.card2.FeedAdCard
import app.feed3.AdClickInfo
import app.feed3.ClickInfo
import com.bumptech.glide.load.DecodeFormat
import com.midelin.app.R
import com.midelin.app.glide.transformations.GradientTransformation
import com.midelin.app.shared.view.TitleTextView
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import vignette.VignetteUrlBuilder

/**
 * Every holder created here reports into the same clickObserver, so one subscriber receives clicks
 * from all ad cards.
 */
class AdCardDelegate(
    private val clickObserver: Observer<ClickInfo>,
    private val vignette: VignetteUrlBuilder
) : DelegateAdapter<FeedAdCard>() {

    private inner class AdCardViewHolder(itemView: View) : BaseViewHolder<FeedAdCard>(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.orginalCuratedItemImage)
        private val headline = itemView.findViewById<TitleTextView>(R.id.headline)
        private val attribution = itemView.findViewById<TextView>(R.id.attribution)
        private val cta = itemView.findViewById<TextView>(R.id.cta)

        private val disposables = CompositeDisposable()

        init {
            // Resolves the theme's selectableItemBackground to a resource id so the whole card
            // shows the theme's touch feedback as a foreground; the TypedArray is recycled once
            // the id is read.
            val attrs = intArrayOf(R.attr.selectableItemBackground)
            val typedArray = itemView.context.obtainStyledAttributes(attrs)
            val backgroundResource = typedArray.getResourceId(0, 0)
            typedArray.recycle()

            // The cast requires the layout's root view to be a FrameLayout, otherwise construction
            // throws ClassCastException.
            val frameLayout = itemView as FrameLayout
            frameLayout.foreground = ContextCompat.getDrawable(frameLayout.context,
                    backgroundResource)
            frameLayout.isClickable = true
        }

        /**
         * Cancels any pending image load and drops the drawable so a recycled holder never shows
         * the previous ad's picture while the next one loads.
         */
        override fun unbind() {
            image.clear()
            image.setImageDrawable(null)
        }

        override fun bind(item: FeedAdCard) {
            // Uppercasing uses the device's default locale, so case rules follow the user's
            // language.
            headline.text = item.adContent.title.uppercase(Locale.getDefault())
            headline.setDecoration(TitleTextView.DecorationStyle.BACKGROUND, item.adColors.textHighlight)
            attribution.text = item.adContent.attribution
            attribution.setTextColor(item.adColors.textHighlight)
            cta.text = item.adContent.cta

            // The raw image reference is turned into a URL through the vignette builder before
            // loading.
            val adImageUrl = vignette.zoomCropDownUrl(item.adContent.image)

            // Decodes in ARGB_8888 rather than a lower-depth format, and applies the ad's gradient
            // colours with the stop values 0.5, 0.95 and 1.
            image.load(
                    adImageUrl,
                    transformation = GradientTransformation(
                            itemView.context,
                            item.adColors.gradient,
                            floatArrayOf(0.5f, 0.95f, 1f)
                    ),
                    format = DecodeFormat.PREFER_ARGB_8888
            )

            // Runs on every bind, so scrolling an ad off screen and back records another
            // impression.
            item.ad.recordImpression()
            // Each click is reported to the ad and forwarded as click info with this item's position
            disposables.clear()
            // Added right after the clear above, so only the current item's subscription is live;
            // without the clear, a recycled holder would report taps for every ad it had shown.
            disposables.add(itemView.clicks()
            .doOnNext { item.ad.performClick() }
            .map {
                val adContent = item.adContent
                // adapterPosition is read when the tap happens, not at bind time, so it reflects
                // moves since binding and can be RecyclerView.NO_POSITION (-1) if the item is
                // being removed.
                AdClickInfo(adContent.url, adapterPosition)
            }
            .subscribe { clickObserver.onNext(it) })
        }
    }

    override fun createViewHolder(view: View): BaseViewHolder<FeedAdCard> = AdCardViewHolder(view)

    override fun getLayoutId(): Int = R.layout.item_ad_card

    /**
     * Any FeedAdCard instance is handled here, whatever its content.
     */
    override fun isForViewType(item: Any) = item is FeedAdCard

}
