/*
 * Builds interest item views sized to a third of the padded screen width and wires their taps to
 * the shared InterestSelectionInterface. On bind, taps either open the interest or change its
 * selection, depending on isClickable. Selection events for the item's id then animate its state,
 * and rebind events reset that state.
 */
package com.midelin.app.management.adapter

import android.view.View
import com.midelin.app.R
import com.midelin.app.extensions.throttleClicks
import com.midelin.app.management.ComponentVerticalGrid
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.model.InterestViewModel
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * verticalPadding is the inset on each side of the screen, so it is subtracted twice when sizing
 * items.
 */
class VerticalInterestItemManager(private val selectionInterface: InterestSelectionInterface,
                                  private val vignette: Vignette,
                                  private val verticalPadding: Int) : ViewHolderManager<InterestViewModel>() {

    private companion object {
        /**
         * Height-to-width ratio applied to every item.
         */
        const val ASPECT_RATIO = 1.56f
        const val ITEMS_PER_SCREEN = 3
    }

    override fun createViewHolder(view: View): BaseViewHolder<InterestViewModel> {
        return InterestViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
        return item is InterestViewModel
    }

    override fun getLayout(): Int {
        return R.layout.item_interest
    }

    private inner class InterestViewHolder(view: View) : BaseInterestViewHolder(view, vignette) {

        init {
            // Size the item so that ITEMS_PER_SCREEN fit across the padded screen width
            with(itemView.context.resources.displayMetrics) {
                // Integer division truncates. With widthPixels 1080 and verticalPadding 30, (1080
                // - 60) / 3 gives a width of 340, and 340 * 1.56 = 530.4 gives a height of 530.
                val itemWidth = (widthPixels - verticalPadding * 2) / ITEMS_PER_SCREEN
                view.layoutParams = view.layoutParams.apply {
                    width = itemWidth
                    height = (itemWidth * ASPECT_RATIO).toInt()
                }
            }
        }

        override fun bind(item: InterestViewModel): Unit {
            super.bind(item)
            // When clickable, tapping the item opens the interest and only the follow button
            // changes selection; otherwise either tap changes selection.
            if (selectionInterface.isClickable) {
                itemView.throttleClicks().subscribe {
                    selectionInterface.openInterest(item.id)
                }.addTo(disposables)

                followButton.throttleClicks().subscribe {
                    select(item)
                }.addTo(disposables)
            } else {
                // Merging before throttleFirst puts both sources under one 500 ms window, so
                // near-simultaneous taps on the button and the item select only once.
                Observable.merge(followButton.clicks(),
                        itemView.clicks())
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            select(item)
                        }.addTo(disposables)
            }
            selectionInterface.selectionChanges().filter {
                it.id == item.id
            }.subscribe {
                animateState(it.isSelected)
            }.addTo(disposables)
            // startWith makes this fire once at bind, so the state is set without waiting for an
            // emission; afterwards, any emitted id collection containing this id resets it.
            selectionInterface.rebindObservable().startWith(listOf(item.id)).filter {
                it.contains(item.id)
            }.subscribe {
                setInitialState(selectionInterface.isSelected(item.id))
            }.addTo(disposables)
        }

        private fun select(item: InterestViewModel) {
            // adapterPosition is read when the click happens, not when the item is bound.
            selectionInterface.changeSelection(item.id, item.name, adapterPosition,
                    ComponentVerticalGrid(item.verticalSlug))
        }
    }
}
