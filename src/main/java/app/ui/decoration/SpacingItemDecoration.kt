/*
 * Sets horizontal gaps in a RecyclerView. The first item gets a left inset of 7.5 percent of
 * screen width and every other item gets the fixed spacing on its left. The last item also gets a
 * 7.5 percent right inset, so the list has matching margins at both ends.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.nonNullAdapter

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // On a 1080 px wide screen the edge inset is 1080 × 0.075 = 81 px.
        outRect.left = if(position == 0) (view.context.resources.displayMetrics.widthPixels*.075f).toInt() else spacing
        // With a single item, position 0 is also the last, so it gets both edge insets.
        if (position == parent.nonNullAdapter.itemCount-1) {
            outRect.right = (view.context.resources.displayMetrics.widthPixels*.075f).toInt()
        }
    }
}
