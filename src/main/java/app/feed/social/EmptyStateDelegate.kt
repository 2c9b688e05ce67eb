/*
 * Shows a BlankCard item in the list as an empty-state row with a discover button. If an observer
 * is supplied, each bind forwards button clicks to it. Without one, the button is hidden. The view
 * holder collects its click subscriptions and clears them in recycle.
 */
package app.feed.social

import android.view.View
import app.feed.card2.BlankCard
import app.list.BaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import app.list.DelegateAdapter
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks

class EmptyStateDelegate(
    private val discoverClickObserver: io.reactivex.Observer<Unit>?
): DelegateAdapter<BlankCard>() {
    companion object {
        /**
         * Derived from the class name's hashCode, so every instance of this delegate reports the
         * same view type, which staticViewType exposes without an instance.
         */
        private val viewType: Int = EmptyStateDelegate::class.java.name.hashCode()
        val staticViewType: Int
            get() = viewType
    }

    override fun getViewType(): Int = Companion.viewType

    override fun getLayoutId(): Int = R.layout.item_empty_state

    override fun createViewHolder(view: View) = EmptyStateViewHolder(view)

    override fun isForViewType(item: Any?) = item is BlankCard

    inner class EmptyStateViewHolder(itemView: View) : BaseViewHolder<BlankCard>(itemView) {

        private val discoverButton = itemView.findViewById<View>(R.id.discover_button)
        private val disposables = io.reactivex.disposables.CompositeDisposable()

        override fun recycle() {
            disposables.clear()
        }


        override fun bind(item: BlankCard) {
            // The observer is fixed for the delegate's lifetime, so the hidden button never needs
            // to be shown again in a later bind.
            if (discoverClickObserver == null) {
                discoverButton.setVisibleOrGone(false)
            } else {
                // Every bind adds a new subscription, and recycle drops them all.
                disposables.add(discoverButton.clicks().subscribe(discoverClickObserver::onNext))
            }
        }
    }
}
