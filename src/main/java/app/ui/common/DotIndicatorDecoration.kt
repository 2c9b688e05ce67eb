/*
 * Draws a row of page dots under a horizontally scrolling RecyclerView and slides a full-colour
 * dot along it while items scroll. getItemOffsets reserves a strip below every item, and onDraw
 * centres one faint dot per adapter item in that strip. It then works out how far the first
 * visible item has scrolled off, eases that fraction and draws the highlighted dot between its own
 * slot and the next. The layout manager must be a LinearLayoutManager.
 */
package app.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.dpToPx
import app.ui.extensions.nonNullAdapter
import app.ui.extensions.toAlphaByte
import com.midelin.app.R
import kotlin.math.max

class DotIndicatorDecoration constructor(context: Context, @ColorInt indicatorColor: Int) : RecyclerView.ItemDecoration() {
    private val interpolator = AccelerateDecelerateInterpolator()
    private val dotRadius = 3.dpToPx().toFloat()
    private val dotSpacing = 6.dpToPx()
    private val bottomSpacing = context.resources.getDimensionPixelSize(R.dimen.dot_indicator_bottom_spacing)
    private val dotPaint = Paint().also { paint ->
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // Inactive dots use the indicator colour with its alpha replaced by the byte derived from
        // 0.2, so they draw faint.
        paint.color = ColorUtils.setAlphaComponent(indicatorColor, 0.2f.toAlphaByte())
    }
    
    private val highlightPaint = Paint().also { paint ->
        paint.set(dotPaint)
        paint.color = indicatorColor
    }
    
    private val dotSize get() = (dotRadius * 2)
    
    private fun drawActiveDot(canvas: Canvas, horizontalStart: Float, verticalCenter: Float, itemPosition: Int, progress: Float) {
        val dotOffset = dotSize.plus(dotSpacing)
        // Each slot is dotSize plus dotSpacing wide, and a progress between 0 and 1 moves the dot
        // that fraction of a slot toward the next one.
        val activeOffset = horizontalStart + itemPosition * dotOffset
        val indicatorPosition = if (progress == 0f) activeOffset else activeOffset + progress * dotOffset
        // Centre is the slot start plus half a slot, the same rule drawInactiveDots uses, so the
        // dot lands exactly on a faint dot at progress 0.
        canvas.drawCircle((indicatorPosition + indicatorPosition + dotOffset) / 2, verticalCenter, dotRadius, highlightPaint)
    }
    
    private fun drawInactiveDots(canvas: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        val dotOffset = dotSize.plus(dotSpacing)
        var pos = indicatorStartX
        repeat(itemCount) {
            canvas.drawCircle((pos + pos + dotOffset) / 2, indicatorPosY, dotRadius, dotPaint)
            pos += dotOffset
        }
    }
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets bottomSpacing below it, which is the strip the dots are drawn into.
        outRect.bottom = bottomSpacing
    }
    
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val itemCount = parent.nonNullAdapter.itemCount
        val totalLength = dotSize * itemCount
        // Spacing counts only the gaps between dots. With a 6dp dot, 6dp spacing and 5 items, the
        // width is 30 + 24 = 54dp, and zero items give a width of 0.
        val itemSpacingTotal = max(0, itemCount.dec()) * dotSpacing
        val indicatorTotalWidth: Float = totalLength + itemSpacingTotal
        val indicatorPosX = (parent.width - indicatorTotalWidth) / 2f
        val indicatorPosY = parent.height - bottomSpacing / 2f + dotRadius
        drawInactiveDots(canvas, indicatorPosX, indicatorPosY, itemCount)
        // The cast throws if the RecyclerView uses any other layout manager.
        val manager = parent.layoutManager as LinearLayoutManager
        val activePos = manager.findFirstVisibleItemPosition()
        // NO_POSITION comes back when no child is laid out, so only the faint dots are drawn.
        if (activePos == RecyclerView.NO_POSITION) return
        manager.findViewByPosition(activePos)?.let { activeChild ->
            val left = activeChild.left
            val width = activeChild.width
            // Fraction of the first visible item already scrolled off to the left
            val progress = left * -1 / width.toFloat()
            // Example: left -150 and width 600 give 0.25, which the accelerate-decelerate curve
            // maps to about 0.15 of a slot.
            drawActiveDot(canvas, indicatorPosX, indicatorPosY, activePos, interpolator.getInterpolation(progress))
        }
    }
}
