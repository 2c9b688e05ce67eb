package app.interests.presentation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [Usage]
 * Adds spacing between the items of a RecyclerView grid, extra top spacing to the
 * first row and the full spacing on both sides of the last item.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val extraTopSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // spanCount must be non-zero, or this modulo throws ArithmeticException.
        val column = position % spanCount

        // Top spacing for first row
        if (position < spanCount) {
            // Only the first row gets extraTopSpacing, and other rows leave top unset here.
            outRect.top = extraTopSpacing
        }

        // With no adapter this is -1, so no non-negative position takes the last-item branch.
        val lastPosition = parent.adapter?.itemCount ?: -1
        if (position + 1 == lastPosition) {
            // Last item : full spacing on both sides
            outRect.left = spacing
            outRect.right = spacing
        } else {
            // Spread the spacing across the columns
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        }

        // Every item gets the same bottom spacing, the last row included.
        outRect.bottom = spacing

    }
}
