package app.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int

) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val position = parent.getChildAdapterPosition(view)

        // the first item gets spacing on every side
        if (position == 0) {

            // add outer spacing
            outRect.top = spacing
            outRect.left = spacing
            outRect.right = spacing

            outRect.bottom = spacing

        } else {

            // align other items to column range
            val itemPosition = position - 1
            // Position 0 is left out of the grid, so position 1 starts in column 0.
            val column = itemPosition % spanCount

            // column dimensions adjusted to hold spaces
            outRect.left  = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Grid items set no top offset. The bottom spacing of the row above provides the
            // vertical gap.
            outRect.bottom = spacing
        }
    }
}
