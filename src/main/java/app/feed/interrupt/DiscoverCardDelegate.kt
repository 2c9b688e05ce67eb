/*
 * Shows each LoadingCard as a discover card and sends every tap on that card to the observer
 * passed in. Each bind subscribes to the card's clicks and keeps the subscription in the holder's
 * disposables, and recycle clears them.
 */
package app.feed.interrupt

import android.view.View
import androidx.cardview.widget.CardView
import app.feed.card2.LoadingCard
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observer

class DiscoverCardDelegate(
  private val discoverClickObserver: Observer<Unit>
) : DelegateAdapter<LoadingCard>() {

  /**
   * Every LoadingCard matches, whatever it contains.
   */
  override fun isForViewType(item: Any?) = item is LoadingCard

  override fun getLayoutId() = R.layout.item_followed_interest_discover

  override fun createViewHolder(view: View) = DiscoverViewHolder(view)

  inner class DiscoverViewHolder(view: View) : BaseViewHolder<LoadingCard>(view) {

    private val discoverCard: CardView = view.findViewById(R.id.discover_card)
    private val disposables = CompositeDisposable()

    override fun recycle() {
      disposables.clear()
    }

    // The item's contents are not read; binding only connects the card's clicks to the observer.
    override fun bind(item: LoadingCard) {
      discoverCard.clicks()
        .subscribe(discoverClickObserver::onNext)
        .addTo(disposables)
    }
  }
}
