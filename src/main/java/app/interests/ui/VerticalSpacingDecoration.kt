/*
 * Adds horizontal gaps between items, based on each item's column within the span count.
 */
package app.interests.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingDecoration(
    private val verticalPadding: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when {
            // With spanCount 3 and padding 16: position 3 gets 16 on the left, position 5 gets 16
            // on the right, and position 4 gets 8 on each side.
            position % spanCount == 0 -> outRect.set(verticalPadding, 0, 0, 0)
            (position + 1) % spanCount == 0 -> outRect.set(0, 0, verticalPadding, 0)
            else -> outRect.set(verticalPadding / 2, 0, verticalPadding / 2, 0)
        }
    }
}
