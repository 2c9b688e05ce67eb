/*
 * Draws a plain settings row whose title comes from the item. A click on the row reports that
 * item's own action value to the shared observer, so one manager serves every SingleActionItem
 * whatever action it carries. Holders clear their click subscriptions on recycle.
 */
package com.midelin.app.settings.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.settings.SingleAction
import com.midelin.app.settings.data.SingleActionItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class SingleActionItemManager(private val clickObserver: Observer<SingleAction>) : ViewHolderManager<SingleActionItem>() {

    override fun getLayout(): Int = R.layout.item_settings_standard

    override fun createViewHolder(view: View): BaseViewHolder<SingleActionItem> =
            SingleActionViewHolder(view)

    override fun handles(item: Any): Boolean = item is SingleActionItem

    private inner class SingleActionViewHolder(view: View) : BaseViewHolder<SingleActionItem>(view) {

        private val title: TextView = view.findViewById(R.id.settings_item_title)
        private val disposables = CompositeDisposable()

        override fun bind(item: SingleActionItem) {
            title.text = item.title

            disposables.add(itemView.clicks()
                    .map { item.action }
                    .subscribe { clickObserver.onNext(it) })
        }

        override fun recycle() {
            disposables.clear()
        }
    }
}
