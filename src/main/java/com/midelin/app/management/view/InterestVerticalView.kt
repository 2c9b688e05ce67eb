/*
 * A FrameLayout that shows one vertical as a header with its name, a three-column grid of
 * interests and a see-all link. populateView binds the data: it builds a new adapter, item
 * decoration and layout manager on each call, then feeds in the trimmed list. seeAllClicks emits
 * the vertical bound at click time.
 */
package com.midelin.app.management.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midelin.app.R
import com.midelin.app.interests.data.Vertical
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.adapter.VerticalInterestItemManager
import com.midelin.app.management.model.InterestViewModel
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.dpToPx
import com.cydanix.commons.recycler.adapter.Adapter

import io.reactivex.Observable

class InterestVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var vertical: Vertical? = null
    /**
     * Converted to pixels once at construction and shared by the item manager and the item
     * decoration, so item spacing and decoration spacing match.
     */
    private val verticalPadding = 12.dpToPx()
    private var verticalSlug: String = String.EMPTY
    private val headerTextView: TextView
    private val recyclerView: RecyclerView
    private val seeAllTextView: TextView

    init {
        inflate(context, R.layout.interest_vertical, this)
        headerTextView = findViewById(R.id.vertical_header)
        seeAllTextView = findViewById(R.id.vertical_see_all)
        recyclerView = findViewById(R.id.vertical_recycler_view)
    }

    fun populateView(
        vertical: Vertical,
        interests: List<InterestViewModel>,
        selectionInterface: InterestSelectionInterface,
        vignette: Vignette
    ) {
        this.vertical = vertical
        verticalSlug = vertical.slug
        headerTextView.text = vertical.name(resources)
        val adapter = createAdapter(selectionInterface, vignette, verticalPadding)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(VerticalGridItemDecoration(verticalPadding, GRID_COLUMNS_COUNT))
        recyclerView.layoutManager = GridLayoutManager(context, GRID_COLUMNS_COUNT, LinearLayoutManager.VERTICAL, false)
        // Only the first 3 × 3 = 9 interests are shown; for example, 14 interests show 9, and 2
        // interests show 2.
        adapter.call(interests.take(GRID_COLUMNS_COUNT * GRID_ROWS_COUNT))
    }

    fun seeAllClicks(): Observable<Vertical?> {
        // The vertical is read when the click happens, so the latest populateView wins; clicks
        // before any populateView are dropped by the filter.
        return seeAllTextView.clicks().filter { vertical != null }.map { vertical }
    }

    /**
     * The parameter shadows the field of the same name; the adapter holds a single item manager,
     * so every row uses the vertical interest layout.
     */
    private fun createAdapter(selectionInterface: InterestSelectionInterface, vignette: Vignette, verticalPadding: Int): Adapter {
        return Adapter(
            listOf(VerticalInterestItemManager(selectionInterface, vignette, verticalPadding)
            ))
    }

    /**
     * Columns set both the grid span and the decoration; columns times rows caps how many
     * interests are shown.
     */
    companion object {
        private const val GRID_COLUMNS_COUNT = 3
        private const val GRID_ROWS_COUNT = 3
    }
}
