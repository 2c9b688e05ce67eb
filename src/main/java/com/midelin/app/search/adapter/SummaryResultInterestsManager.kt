/*
 * Displays the interest section of search results: a title, an optional "see all" button with the
 * total count, and a three-column grid of up to three interests. It uses the same
 * `item_global_search_section` layout as the article section, but changes the list's side margins
 * and layout manager in `init`. Each holder's inner `Adapter` wraps one `InterestItemManager`,
 * built with `selectionInterface`, `vignette` and `ComponentSearch`. The "see all" callback takes
 * no arguments. Its throttled subscription goes into the holder's `CompositeDisposable`, which
 * `recycle` clears.
 */
package com.midelin.app.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import com.midelin.app.management.ComponentSearch
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.adapter.InterestItemManager
import com.midelin.app.search.domain.SummaryResultInterests
import com.midelin.app.vignette.Vignette
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.dpToPx
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import io.reactivex.disposables.CompositeDisposable

class SummaryResultInterestsManager(
        private val seeAllCallback: () -> Unit,
        private val selectionInterface: InterestSelectionInterface,
        private val vignette: Vignette,
        private val durationProvider: DurationProvider
) : ViewHolderManager<SummaryResultInterests>() {

    override fun createViewHolder(view: View): BaseViewHolder<SummaryResultInterests> {
        return SummaryResultInterestsViewHolder(view)
    }

    override fun handles(item: Any?): Boolean {
      return item is SummaryResultInterests
    }

    override fun getLayout(): Int {
        return R.layout.item_global_search_section
    }

    private inner class SummaryResultInterestsViewHolder(itemView: View) : BaseViewHolder<SummaryResultInterests>(itemView) {

        private val titleTextView = itemView.findViewById<TextView>(R.id.section_title)
        private val seeAllButton = itemView.findViewById<TextView>(R.id.section_see_all)
        private val interestListView = itemView.findViewById<RecyclerView>(R.id.result_list)
        private val adapter = Adapter(listOf(
                InterestItemManager(selectionInterface, vignette, ComponentSearch)
        ))
        private val disposable = CompositeDisposable()

        init {
            // Three columns and at most three items means the preview fits in a single row.
            interestListView.layoutManager = GridLayoutManager(itemView.context, 3)
            interestListView.adapter = adapter
            // The cast assumes the parent gives the list margin-capable layout params; any other
            // type throws `ClassCastException`. The margins are 16 dp converted to pixels.
            val layoutParams = (interestListView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = 16.dpToPx()
                rightMargin = 16.dpToPx()
            }
            // Assigning the params back applies the new margins to the view.
            interestListView.layoutParams = layoutParams
        }

        override fun bind(item: SummaryResultInterests) {
            titleTextView.text = itemView.context.getString(R.string.global_search_fandoms)
            // The rule matches the article section: a total of 3 hides "see all", and 4 shows it.
            if (item.totalCount > NUMBER_OF_ITEMS) {
                seeAllButton.setVisible(true)
                // Unlike the article section, this count is not capped, so 1500 is shown as
                // "(1500)".
                seeAllButton.text = "${itemView.context.getText(R.string.interest_see_all)} (${item.totalCount})"
                seeAllButton.throttledClicks(durationProvider.getDuration(500L))
                        .subscribe {
                            seeAllCallback()
                        }
                        .addTo(disposable)
            } else {
                seeAllButton.setVisible(false)
            }

            // At most three interests reach the grid, whatever the total count.
            adapter.call(item.interests.take(NUMBER_OF_ITEMS))
        }

        override fun recycle() {
            // Stops a reused holder's old "see all" subscription from calling the callback.
            disposable.clear()
        }
    }

    private companion object {
        /**
         * This number is both the preview length and the threshold for showing "see all".
         */
        const val NUMBER_OF_ITEMS = 3
    }
}
