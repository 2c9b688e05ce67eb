/*
 * Binds an application-theme row in the settings list: the holder shows the item's mode text and
 * forwards each row click to the shared observer as the APPLICATION_THEME action. Click
 * subscriptions are collected per holder and cleared on recycle, so a reused holder stops emitting
 * from its earlier binding.
 */
package com.midelin.app.settings.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.settings.SingleAction
import com.midelin.app.settings.data.ApplicationThemeItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

internal class ApplicationThemeItemManager(private val clickObserver: Observer<SingleAction>) : ViewHolderManager<ApplicationThemeItem>() {

    override fun getLayout(): Int = R.layout.item_settings_application_theme

    override fun createViewHolder(view: View): BaseViewHolder<ApplicationThemeItem> =
            ApplicationThemeViewHolder(view)

    override fun handles(item: Any): Boolean = item is ApplicationThemeItem

    private inner class ApplicationThemeViewHolder(view: View) : BaseViewHolder<ApplicationThemeItem>(view) {

        private val modeType: TextView = view.findViewById(R.id.settings_application_theme_type)
        private val disposables = CompositeDisposable()

        override fun bind(item: ApplicationThemeItem) {
            modeType.text = item.mode
            // A new subscription is added on every bind. The clear in recycle keeps a holder from
            // emitting once per earlier binding.
            disposables.add(itemView.clicks()
                .map { SingleAction.APPLICATION_THEME }
                .subscribe { clickObserver.onNext(it) })
        }

        override fun recycle() {
            disposables.clear()
        }
    }
}
