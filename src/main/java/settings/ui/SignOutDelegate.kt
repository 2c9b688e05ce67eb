/*
 * Renders the sign-out row of the settings list and forwards each tap on its label to the supplied
 * observer as the sign-out action.
 */
package settings.ui

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import app.settings.items.EmptyItem as SignOutItem
import settings.SingleAction
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks

class SignOutDelegate(private val clickObserver: Observer<SingleAction>) :
    DelegateAdapter<SignOutItem>() {

    override fun isForViewType(item: Any): Boolean = item is SignOutItem

    override fun getLayoutId(): Int = R.layout.item_settings_sign_out

    override fun createViewHolder(view: View): BaseViewHolder<SignOutItem> =
        SignOutViewHolder(view)

    inner class SignOutViewHolder(view: View) : BaseViewHolder<SignOutItem>(view) {

        private val label: TextView = itemView.findViewById(R.id.sign_out_label)

        // Holds the click subscription of the current bind; unbind clears it, so a recycled holder
        // stops emitting for its old row.
        private val disposables = CompositeDisposable()

        override fun unbind() {
            disposables.clear()
        }

        override fun bind(item: SignOutItem) {
            // Only the label listens for clicks, not the whole row, and the bound item's contents
            // are not used.
            disposables.add(
                label.clicks()
                    .map { SingleAction.SIGN_OUT }
                    .subscribe(clickObserver::onNext)
            )
        }
    }
}
