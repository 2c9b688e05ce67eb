/*
 * Draws a divider drawable under each visible RecyclerView row. getItemOffsets reserves the
 * divider's intrinsic height below every item, and onDraw paints into that gap across the list's
 * width inside its horizontal padding.
 */
package app.notifications

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

class NotificationDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The non-null assertion throws during construction if the drawable resource cannot be loaded.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.notification_divider)!!

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        //do not do any work if item only one
        if (childCount == 1) return

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // Adding translationY makes the divider follow a row while it animates, for example a
            // row shifted 12.4px is drawn 12px lower.
            val top = child.bottom + params.bottomMargin +
                    child.translationY.roundToInt()
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
