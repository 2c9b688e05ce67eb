/*
 * Renders feed ad cards whose product type is AUTOPLAY_VAST or CLICK_TO_PLAY_VAST through a view
 * holder that drives playerView. markImpression sends a request through sdkFactory along with
 * displayContainer. The g callback then keeps the manager it is handed, c starts that manager once
 * it has loaded and the view is shown, and c also drops it on completion. displayContainer
 * collects adEventListeners, which the view holder notifies with currentAd when playback pauses or
 * plays.
 */
package ads.player

import admob.DisplayedAdTracker
import ads.customtemplate.CustomTemplateAd
import android.view.View
import app.analytics4.HomeEventTracker
import app.feed.card2.UapAdCard
import app.feed3.ClickInfo
import app.lifecycle.LifecycleState
import app.list.BaseViewHolder
import app.ui.extensions.orEmpty
import app.ui.extensions.setVisibleOrGone
import un.b0_2
import un.u0_2
import we.b_2
import we.d_2
import we.e_2
import we.f_2
import we.h_2
import we.i_2
import we.j_2
import we.r_2
import io.reactivex.Observable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.attaches

class AdItemRenderer(
  clickObserver: Observer<ClickInfo>,
  stateObservable: Observable<LifecycleState>,
  tracker: HomeEventTracker,
  displayedAdManager: DisplayedAdTracker
) : UapAdAdapter(clickObserver, stateObservable, tracker, displayedAdManager) {

  override fun createViewHolder(view: View): BaseViewHolder<UapAdCard> = AdItemViewHolder(view)

  /**
   * Any item that is not a UapAdCard, or that has another product type, returns false, so this
   * renderer takes only these two kinds.
   */
  override fun isForViewType(item: Any): Boolean = item is UapAdCard && (
    item.getUapAd().productType == CustomTemplateAd.ProductType.AUTOPLAY_VAST ||
      item.getUapAd().productType == CustomTemplateAd.ProductType.CLICK_TO_PLAY_VAST
  )

  private class AdItemViewHolder(itemView: View) : AdViewHolder(itemView),
    d_2.a_2,
    h_2.a_2,
    e_2.a_2 {
    // Null until g hands one over; it is replaced on each g and cleared on COMPLETED.
    private var adsManager: i_2? = null
    // Set by m and cleared by b on displayContainer, so listeners may receive null if pause or
    // play comes before m.
    private var currentAd: xe.a_2? = null
    private val sdkFactory: r_2 = r_2.i()
    private val adEventListeners: ArrayList<xe.d_2.a_2> = ArrayList()

    // Built once per view holder around adContainer; its callbacks forward play, pause and setup
    // to playerView and keep adEventListeners in step.
    private val displayContainer: b_2 = r_2.a(adContainer, object : xe.d_2() {
      override fun b() {
        currentAd = null
        // iterate over a copy so removing does not disturb the loop
        for (callback in adEventListeners.toList()) {
          adEventListeners.remove(callback)
        }
      }

      override fun c(callback: xe.d_2.a_2?) {
        // Null and already registered listeners are skipped, so each listener is notified once per
        // event.
        if (!adEventListeners.contains(callback) && callback != null) {
          adEventListeners.add(callback)
        }
      }

      override fun d(mediaInfo: xe.a_2) {
        playerView.J()
      }

      override fun h(mediaInfo: xe.a_2) {
        playerView.v()
      }

      override fun l(mediaInfo: xe.a_2?, podInfo: f_2) {
        // Nothing is set up when mediaInfo or its a() is null; a missing autoplay image is passed
        // on through orEmpty.
        mediaInfo?.a()?.let {
          setupPlayer(it, currentItem?.getUapAd()?.getAutoplayImage().orEmpty())
        }
      }

      override fun m(mediaInfo: xe.a_2) {
        currentAd = mediaInfo
        // Playback starts here only for autoplay cards; for the others, bind shows playOverlay.
        if (currentItem?.getUapAd()?.isAutoplay == true) {
          playerView.w()
        }
      }

      override fun n(callback: xe.d_2.a_2?) {
        if (adEventListeners.contains(callback)) {
          adEventListeners.remove(callback)
        }
      }
    })

    private fun playWhenVisible() {
      // When the view is not shown yet, start waits for the next attach, and that subscription
      // goes into disposables.
      if (itemView.isShown) {
        adsManager?.start()
      } else {
        disposables.add(itemView.attaches().subscribe { adsManager?.start() })
      }
    }

    override fun b(error: d_2) {
      // Any error falls back to expandToImageRatio and leaves adsManager as it is.
      expandToImageRatio()
    }

    override fun bind(item: UapAdCard) {
      super.bind(item)
      if (!item.getUapAd().isAutoplay) {
        playOverlay.setVisibleOrGone(true)
      }
    }

    override fun c(event: e_2) {
      // Event types other than these two are ignored.
      when (event.f()) {
        e_2.b_2.LOADED -> playWhenVisible()
        e_2.b_2.COMPLETED -> {
          // Destroyed and nulled so that a later playWhenVisible cannot start a finished manager.
          adsManager?.destroy()
          adsManager = null
        }
      }
    }

    override fun g(event: j_2) {
      // The earlier manager is destroyed before it is replaced, so the holder keeps at most one.
      adsManager?.destroy()
      adsManager = event.a()
      adsManager?.a(this)
      adsManager?.c(this)

      val renderingSettings = sdkFactory.c()
      renderingSettings.c(emptySet())
      adsManager?.b(renderingSettings)
    }

    override fun onVideoPaused(event: b0_2) {
      super.onVideoPaused(event)
      // Each listener receives currentAd, which may be null.
      for (callback in adEventListeners) {
        callback.e(currentAd)
      }
    }

    override fun onVideoPlaying(event: u0_2) {
      super.onVideoPlaying(event)
      for (callback in adEventListeners) {
        callback.a(currentAd)
      }
    }

    override fun markImpression(item: UapAdCard) {
      super.markImpression(item)
      // Clears views left in adContainer by an earlier impression before building a new request.
      adContainer.removeAllViews()
      val request = sdkFactory.d()
      val settings = sdkFactory.e()
      settings.a(false)

      request.c(item.getUapAd().autoplayVideoSource)

      // Both listeners are registered before b submits the request, so callbacks cannot arrive
      // before this holder is attached.
      sdkFactory.b(itemView.context, settings, displayContainer).also {
        it.a(this)
        it.g(this)
        it.b(request)
      }
    }
  }
}
