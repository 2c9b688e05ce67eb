/*
 * findSnapView picks the attached child whose decorated top lies nearest the list's padded top.
 * calculateDistanceToFinalSnap returns the vertical offset that moves that child there. The smooth
 * scroller from createScroller applies the same offset once the fling's target view is laid out. A
 * single vertical OrientationHelper is cached and rebuilt when another layout manager is passed
 * in. attachTo starts the snapping.
 */
package app.ui.recycler

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Snaps a vertical feed so that, once a drag or fling settles, the card nearest the top of the
 * list lines up with the list's top edge.
 */
class RecyclerViewHelper(private val context: Context) : LinearSnapHelper() {
    private var helper: OrientationHelper? = null

    fun attachTo(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = helperFor(layoutManager)
        // x is always 0. y is positive when the view sits below the top edge: a start of 140 with
        // 20 of padding scrolls 120 down.
        return intArrayOf(0, helper.getDecoratedStart(targetView) - helper.startAfterPadding)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = helperFor(layoutManager)
        // With no children this is null, so nothing snaps; on a tie, minByOrNull keeps the first
        // child.
        return (0 until layoutManager.childCount)
            .mapNotNull { layoutManager.getChildAt(it) }
            .minByOrNull { abs(helper.getDecoratedStart(it) - helper.startAfterPadding) }
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Without a scroll vector provider no scroller is made, and the fling is not snapped.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return null
        return object : LinearSmoothScroller(context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val dy = calculateDistanceToFinalSnap(layoutManager, targetView)[1]
                val time = calculateTimeForDeceleration(abs(dy))
                // A view that is already aligned gives dy 0 and time 0, so the action is left as
                // it is.
                if (time > 0) action.update(0, dy, time, mDecelerateInterpolator)
            }

            /**
             * 100 ms per inch divided by the dpi gives ms per pixel: at 440 dpi, about 0.23 ms.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
    }

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        helper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createVerticalHelper(layoutManager).also { helper = it }

    private companion object {
        const val MILLISECONDS_PER_INCH = 100f
    }
}
