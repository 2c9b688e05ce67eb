/*
 * Supplies the sign-out row of the settings list. The holder turns clicks into the SIGN_OUT action
 * for the shared observer and takes no data from the item. Its subscriptions live in a per-holder
 * CompositeDisposable that is cleared in recycle.
 */
package com.midelin.app.settings.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.settings.SingleAction
import com.midelin.app.settings.data.SignOutActionItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class SignOutActionItemManager(private val clickObserver: Observer<SingleAction>) : ViewHolderManager<SignOutActionItem>() {

    override fun getLayout(): Int = R.layout.item_settings_sign_out

    override fun createViewHolder(view: View): BaseViewHolder<SignOutActionItem> =
            SignOutActionViewHolder(view)

    override fun handles(item: Any): Boolean = item is SignOutActionItem

    private inner class SignOutActionViewHolder(view: View) : BaseViewHolder<SignOutActionItem>(view) {

        private val label: TextView = view.findViewById(R.id.sign_out_label)

        private val disposables = CompositeDisposable()

        override fun bind(item: SignOutActionItem) {
            // Only clicks on the label view emit, not clicks on the whole row as in the other
            // action rows. No field of the item is read.
            disposables.add(label.clicks()
                    .map { SingleAction.SIGN_OUT }
                    .subscribe { clickObserver.onNext(it) })
        }

        override fun recycle() {
            disposables.clear()
        }
    }
}
