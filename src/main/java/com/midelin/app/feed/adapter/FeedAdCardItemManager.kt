/*
 * Binds ad cards in the feed to a layout with a headline, attribution, call-to-action text and a
 * gradient-tinted image. The manager claims every FeedAdCard item and makes one holder per
 * inflated view. Each holder styles its root once, then on each bind fills the views, records an
 * impression and starts forwarding clicks. A click first calls performClick on the ad, then sends
 * an AdClickInfo with the ad URL and adapter position to the shared click observer. recycle
 * cancels the image load and the click subscription, so bind and recycle are expected to
 * alternate.
 */
package com.midelin.app.feed.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DecodeFormat
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.feed.AdClickInfo
import com.midelin.app.feed.FeedClickInfo
import com.midelin.app.feed.data.FeedAdCard
import com.midelin.app.glide.transformations.GradientTransformation
import com.midelin.app.shared.view.TitleTextView
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class FeedAdCardItemManager(
  private val clickObserver: Observer<FeedClickInfo>,
  private val vignette: Vignette
) : ViewHolderManager<FeedAdCard>() {

  override fun handles(item: Any) = item is FeedAdCard

  override fun getLayout() = R.layout.item_ad_card

  override fun createViewHolder(view: View): BaseViewHolder<FeedAdCard> = AdViewHolder(view)

  private inner class AdViewHolder(itemView: View) : BaseViewHolder<FeedAdCard>(itemView) {
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val title: TitleTextView = itemView.findViewById(R.id.headline)
    private val attribution: TextView = itemView.findViewById(R.id.attribution)
    private val cta: TextView = itemView.findViewById(R.id.cta)
    private val disposables = CompositeDisposable()

    init {
      // Resolves the theme's selectableItemBackground to a resource id, falling back to 0 when
      // unresolved. The TypedArray is recycled right after reading, as a TypedArray must be.
      val attrs = intArrayOf(R.attr.selectableItemBackground)
      val typedArray = itemView.context.obtainStyledAttributes(attrs)
      val backgroundResource = typedArray.getResourceId(0, 0)
      typedArray.recycle()

      (itemView as FrameLayout).apply {
        // The cast needs the card layout's root to be a FrameLayout. Setting foreground plus
        // isClickable draws the touch ripple over the image.
        foreground = ContextCompat.getDrawable(context, backgroundResource)
        isClickable = true
      }
    }

    override fun bind(item: FeedAdCard) {
      title.apply {
        text = item.adContent.title.toUpperCase()
        setStyleType(TitleTextView.Type.BACKGROUND, item.adColors.textHighlight)
      }

      attribution.apply {
        text = item.adContent.attribution
        setTextColor(item.adColors.textHighlight)
      }

      cta.text = item.adContent.cta

      image.load(
        source = vignette.cropToCardSize(item.adContent.image),
        transformation = GradientTransformation(
          context = itemView.context,
          colors = item.adColors.gradient,
          positions = floatArrayOf(0.5f, 0.95f, 1f)
        ),
        decodeFormat = DecodeFormat.PREFER_ARGB_8888
      )

      // Runs on every bind, so a rebound holder records the same ad again.
      item.ad.recordImpression()

      disposables.add(
        itemView.clicks()
          .doOnNext { item.ad.performClick() }
          .map { AdClickInfo(item.adContent.url, adapterPosition) }
          .subscribe(clickObserver::onNext)
      )
    }

    override fun recycle() {
      image.clear()
      image.setImageDrawable(null)
      disposables.clear()
    }
  }
}
