/*
 * Sets only left and right item offsets, so the list's outer ends get edge spacing and each gap
 * between neighbours gets item spacing.
 */
package ui.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R.dimen

class EdgeSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * getDimensionPixelSize rounds and gives at least 1 px for a nonzero size, while the next line
     * truncates.
     */
    private val edgeSpacing: Int = context.resources.getDimensionPixelSize(dimen.edge_spacing)
    private val itemSpacing: Int = context.resources.getDimensionPixelOffset(dimen.item_spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0

        outRect.left = if (position == 0) edgeSpacing else itemSpacing

        // Other items keep a right offset of 0, so with three items only position 2 gets one.
        if (position == count - 1) {
            outRect.right = edgeSpacing
        }
    }
}
