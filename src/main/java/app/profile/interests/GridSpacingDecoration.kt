/*
 * Sets grid item offsets so that the outer edges and the gaps between columns all get the full
 * spacing. Each row gets half the spacing above and half below.
 */
package app.profile.interests

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (position == RecyclerView.NO_POSITION) return

        val column = position % spanCount

        // Spread the horizontal spacing evenly across the columns
        outRect.top = spacing / 2
        outRect.bottom = spacing / 2
        // With 3 columns and a spacing of 30, columns 0, 1 and 2 get left offsets of 30, 20 and 10
        // and right offsets of 10, 20 and 30. Each inner gap therefore sums to 30.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
    }
}
