/*
 * Spaces RecyclerView items vertically and horizontally, but treats views whose tag is in
 * tagsToIgnore separately: they get no side insets and, only when cross-section spacing is
 * enabled, half-gaps.
 */
package ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.dpToPx

class TaggedSpacingDecoration(
    private val tagsToIgnore: List<String> = emptyList(),
    private val applyCrossSectionSpacing: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val verticalSpacing: Int = 12.dpToPx()
    private val horizontalSpacing: Int = 8.dpToPx()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0

        // Ignored views get no left or right inset. Without cross-section spacing they keep all
        // offsets at 0.
        if (view.tag in tagsToIgnore) {
            if (applyCrossSectionSpacing) {
                outRect.top = if (position == 0) 0 else verticalSpacing / 2
                outRect.bottom = if (position == (count - 1)) 0 else verticalSpacing / 2
            }
            return
        }

        // Half spacing on both neighbours adds up to one full gap. With 12 dp this gives 6 + 6
        // between items and 12 at the list ends. Integer division drops an odd pixel.
        outRect.top = if (position == 0) verticalSpacing else verticalSpacing / 2
        outRect.bottom = if (position == (count - 1)) verticalSpacing else verticalSpacing / 2

        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
    }
}
