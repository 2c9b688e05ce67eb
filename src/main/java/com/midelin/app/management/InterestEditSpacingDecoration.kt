/*
 * Item decoration for a grid that spaces cells evenly between columns, adds extra top space to the
 * first row and extra bottom space to the last. Column and row come from adapter position, so each
 * item counts as one span.
 */
package com.midelin.app.management

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class InterestEditSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val extraTopSpacing: Int,
    private val extraBottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (position < spanCount) {
            outRect.top = extraTopSpacing
        }

        // Split the horizontal spacing between neighbouring columns so all gaps are equal
        outRect.left = spacing - column * spacing / spanCount
        // With spacing 12 and spanCount 3, the columns get left/right offsets of 12/4, 8/8 and
        // 4/12, so every gap is 12.
        outRect.right = (column + 1) * spacing / spanCount

        val rows = ceil(state.itemCount.toDouble() / spanCount).toInt()
        // This row number is 1-based. With 7 items in 3 columns, rows is 3 and position 6 is in
        // row 3, so it gets the extra bottom spacing.
        val row = ceil((position + 1).toDouble() / spanCount).toInt()

        if (row == rows) {
            outRect.bottom = spacing + extraBottomSpacing
        } else {
            outRect.bottom = spacing
        }
    }
}
