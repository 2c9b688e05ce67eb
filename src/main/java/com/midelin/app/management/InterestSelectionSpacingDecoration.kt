/*
 * Spaces items in a grid so that gaps between columns are equal and every row gets bottom spacing.
 * Items in the first row also get extra top spacing, and the final item gets full spacing on both
 * sides.
 */
package com.midelin.app.management

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InterestSelectionSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val extraTopSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (position < spanCount) {
            outRect.top = extraTopSpacing
        }

        if (position + 1 == parent.adapter?.itemCount ?: -1) {
            outRect.left = spacing
            outRect.right = spacing
        } else {
            // With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and 10/30,
            // so each gap between neighbours sums to 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        }
        outRect.bottom = spacing
    }
}
