/*
 * Gives RecyclerView items a 12 dp gap below them and, unless disabled, 12 dp side margins.
 */
package ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.dpToPx

class ListSpacingDecoration(private val horizontalMargins: Boolean = true) : RecyclerView.ItemDecoration() {

    private val spacing: Int = 12.dpToPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0

        if (horizontalMargins) {
            outRect.right = spacing
            outRect.left = spacing
        }
        // The last item gets no bottom gap. The top is never set, so the first item sits flush at
        // the top.
        outRect.bottom = if (position == count - 1) 0 else spacing
    }
}
