/*
 * Supplies regular interest cards for any InterestViewModel, using the item_interest layout and
 * building on BaseInterestViewHolder for binding and the follow icon states. Click handling
 * depends on selectionInterface.isClickable: in clickable mode the follow button changes the
 * selection and the card opens the interest, and otherwise both change the selection. Selection
 * events for the item animate the icon, while rebind events, plus one emission at bind, set it
 * without animation. Each selection change is reported with the componentType given to the
 * manager.
 */
package com.midelin.app.management.adapter

import android.view.View

import com.midelin.app.R
import com.midelin.app.extensions.throttleClicks
import com.midelin.app.management.ComponentType
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.model.InterestViewModel
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class InterestItemManager(
    private val selectionInterface: InterestSelectionInterface,
    private val vignette: Vignette,
    private val componentType: ComponentType
) : ViewHolderManager<InterestViewModel>() {
    override fun createViewHolder(view: View): BaseViewHolder<InterestViewModel> =
        InterestViewHolder(view)

    override fun handles(item: Any?): Boolean = item is InterestViewModel

    override fun getLayout(): Int = R.layout.item_interest

    private inner class InterestViewHolder(view: View) : BaseInterestViewHolder(view, vignette) {
        override fun bind(item: InterestViewModel) {
            // The base bind sets the title, colour and image before the subscriptions are added.
            super.bind(item)

            if (selectionInterface.isClickable) {
                followButton.throttleClicks().subscribe { select(item) }.addTo(disposables)
                itemView.throttleClicks().subscribe { selectionInterface.openInterest(item.id) }
                    .addTo(disposables)
            } else {
                // Merging the two sources puts them under one 500 ms throttleFirst, so a button
                // tap and a card tap within that window count as a single selection.
                Observable
                    .merge(
                        followButton.clicks(),
                        itemView.clicks()
                    )
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { select(item) }
                    .addTo(disposables)
            }

            selectionInterface.selectionChanges()
                .filter { it.id == item.id }
                .subscribe { animateState(it.isSelected) }
                .addTo(disposables)

            // startWith sets the icon at bind; later rebinds that include this id reset it without
            // animation.
            selectionInterface.rebindObservable()
                .startWith(listOf(item.id))
                .filter {
                    it.contains(item.id)
                }
                .subscribe { setInitialState(selectionInterface.isSelected(item.id)) }
                .addTo(disposables)
        }

        private fun select(item: InterestViewModel) {
            // adapterPosition is read at click time, not captured during bind.
            selectionInterface.changeSelection(
                item.id,
                item.name,
                adapterPosition,
                componentType
            )
        }
    }
}
