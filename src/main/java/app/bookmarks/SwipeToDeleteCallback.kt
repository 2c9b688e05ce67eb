/*
 * Lets a RecyclerView row be swiped left to delete it, painting an alert-colored strip with a
 * tinted delete icon behind the moving row. ItemTouchHelper calls onChildDraw on each frame while
 * the row is displaced and onSwiped once the swipe completes. The removal itself happens only when
 * the view holder implements Removable; other holders ignore the swipe.
 */
package app.bookmarks

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import app.ui.extensions.dpToPx

/**
 * Zero drag flags and LEFT as the only swipe direction.
 */
class SwipeToDeleteCallback(context: Context) : ItemTouchHelper.SimpleCallback(
    0, ItemTouchHelper.LEFT
) {

    private val iconMargin = 24.dpToPx()
    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.alert))
    private val deleteIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_delete_18x)?.let {
        DrawableCompat.setTint(
            it,
            ContextCompat.getColor(context, R.color.text_primary_inverted)
        )
        it
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = true

    /**
     * Holders that are not Removable are silently ignored.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        (viewHolder as? Removable)?.remove()
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        with(background) {
            // dX is negative on a left swipe, so right + dX is the strip's left edge; right 1080
            // and dX -300 paint 780 to 1080.
            setBounds(
                viewHolder.itemView.right + dX.toInt(),
                viewHolder.itemView.top,
                viewHolder.itemView.right,
                viewHolder.itemView.bottom
            )
            draw(canvas)
        }

        deleteIcon?.apply {
            // Centers the icon vertically; top 200, height 120 and a 48 icon give 200 + 60 - 24 =
            // 236.
            val iconTop = viewHolder.itemView.top + viewHolder.itemView.height / 2 - intrinsicHeight / 2
            val iconBottom = iconTop + intrinsicHeight
            // The icon is fixed at iconMargin from the right edge regardless of dX, so the sliding
            // row uncovers it instead of moving it.
            val iconLeft = viewHolder.itemView.right - intrinsicWidth - iconMargin
            val iconRight = viewHolder.itemView.right - iconMargin
            setBounds(iconLeft, iconTop, iconRight, iconBottom)
            draw(canvas)
        }

        // Called last so the default handling translates the row by dX after the background has
        // been drawn.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
