/*
 * Renders the random-article button that the presenter puts first in the list. The button gets
 * primary styling when the holder is created, and each tap is forwarded as Unit to the given
 * observer.
 */
package com.midelin.app.wiki.home.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.wiki.home.data.RandomItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlin.Unit

class RandomItemManager(
    private val clickObserver: Observer<Unit>,
    private val themeDecorator: ThemeDecorator
) : ViewHolderManager<RandomItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<RandomItem> =
        RandomItemViewHolder(view)

    override fun handles(item: Any?): Boolean = item is RandomItem

    override fun getLayout(): Int = R.layout.item_wiki_random

    override fun getViewTypeId(): Int = RANDOM_ITEM_VIEW_TYPE

    private inner class RandomItemViewHolder(itemView: View) : BaseViewHolder<RandomItem>(itemView) {

        private var disposable: Disposable? = null

        init {
            // The cast requires the root view of item_wiki_random to be a TextView; otherwise
            // holder creation throws.
            themeDecorator.decoratePrimaryButton(itemView as TextView)
        }


        override fun bind(item: RandomItem) {
            // A new click subscription is made on each bind, and recycle disposes it, so a reused
            // view stops sending taps through it.
            disposable = itemView.clicks().subscribe { clickObserver.onNext(it) }
        }

        override fun recycle() {
            disposable?.dispose()
        }
    }

    companion object {
        const val RANDOM_ITEM_VIEW_TYPE = 451
    }
}
