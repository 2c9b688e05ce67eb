/*
 * Renders the single discover item in an interest list and passes each tap on it to the callback
 * supplied by the owner. The view holder subscribes to clicks in bind and disposes of that
 * subscription in unbind, so a recycled view stops reporting taps.
 */
package interest.profile

import android.view.View
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import io.reactivex.disposables.Disposable
import interests2.SingletonItem
import com.jakewharton.rxbinding3.view.clicks

class DiscoverInterestDelegate(private val discoverClickCallback: (Unit) -> Unit) :
        DelegateAdapter<SingletonItem>() {

    override fun getLayoutId() = R.layout.item_interest_profile_discover

    override fun createViewHolder(view: View) = DiscoverViewHolder(view)

    override fun isForViewType(item: Any?) = item is SingletonItem

    inner class DiscoverViewHolder(view: View) : BaseViewHolder<SingletonItem>(view) {

        private var disposable: Disposable? = null

        override fun unbind() = disposable?.dispose() ?: Unit

        override fun bind(item: SingletonItem) {
            // Each bind stores one subscription in the field, so unbind must run before the next
            // bind for the earlier subscription to be disposed.
            disposable = itemView.clicks()
                    .subscribe(discoverClickCallback::invoke)
        }
    }
}
