/*
 * Decorates a horizontally scrolling RecyclerView with a row of dots. getItemOffsets reserves a
 * strip below every item. onDrawOver draws one faded dot per adapter item, centered across the
 * width, then a full-color dot at the first visible item. That dot slides toward the next one as
 * the item scrolls out to the left. The code needs a LinearLayoutManager and an attached adapter.
 */
package com.cydanix.commons.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.commons.R
import com.cydanix.commons.extensions.dpToPx
import com.cydanix.commons.extensions.requireAdapter
import com.cydanix.commons.extensions.toIntOpacity

class LinePagerIndicatorDecoration
@JvmOverloads constructor(context: Context, indicatorColor: Int) : RecyclerView.ItemDecoration() {

    private val interpolator = AccelerateDecelerateInterpolator()

    private val indicatorHeight =
            context.resources.getDimensionPixelSize(R.dimen.indicator_height)

    private val inactivePaint = Paint()

    private val activePaint = Paint()

    private val dotRadius = INDICATOR_DOT_RADIUS.dpToPx().toFloat()

    private val dotPadding = INDICATOR_TOTAL_PADDING.dpToPx()

    init {
        inactivePaint.strokeCap = Paint.Cap.ROUND
        inactivePaint.style = Paint.Style.FILL
        inactivePaint.isAntiAlias = true
        // Inactive dots use the indicator color at 0.2 of full alpha, passed through toIntOpacity.
        inactivePaint.color = ColorUtils.setAlphaComponent(
                indicatorColor, (ALPHA_MULTIPLIER * ALPHA_MAX).toIntOpacity())

        // Copying first gives the active paint the same round cap, fill and anti-aliasing; only
        // its color differs.
        activePaint.set(inactivePaint)
        activePaint.color = indicatorColor
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.requireAdapter().itemCount
        // Dots plus the gaps between them: for 4 items with radius 3 and padding 6, 6*4 + 3*6 =
        // 42.
        val totalLength = dotWidth() * itemCount + Math.max(0, itemCount - 1) * dotPadding

        //if recyclerView is center aligned then content should use all available recyclerView's width
        val indicatorStartX = (parent.width - totalLength) / 2f
        // Vertical center of the dots: half the reserved strip above the bottom edge, lowered by
        // one radius. Height 1000, strip 40 and radius 9 give 989.
        val indicatorPosY = parent.height - indicatorHeight / DIVIDER + dotRadius

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        val linearLayoutManager = parent.layoutManager as LinearLayoutManager
        val itemPosition = linearLayoutManager.findFirstVisibleItemPosition()

        // With no item laid out, only the faded dots are drawn.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }

        val itemView = linearLayoutManager.findViewByPosition(itemPosition)
        itemView?.apply {
            // Fraction of the item scrolled off to the left, eased by the interpolator; left =
            // -0.3 * width gives 0.3, eased to about 0.21.
            val offset = interpolator.getInterpolation((left * -1).toFloat() / width)
            drawHighlights(c, indicatorStartX, indicatorPosY, itemPosition, offset)
        }
    }

    private fun drawInactiveIndicators(
            c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        // Each dot takes a slot of dot width plus padding and is drawn at the slot's middle, so
        // the first center is indicatorStartX + itemWidth / 2.
        val itemWidth = dotWidth() + dotPadding

        var start = indicatorStartX
        for (i in 0 until itemCount) {
            val centerX = (start + start + itemWidth) / DIVIDER
            c.drawCircle(centerX, indicatorPosY, dotRadius, inactivePaint)
            start += itemWidth
        }
    }

    private fun drawHighlights(
            c: Canvas,
            indicatorStartX: Float,
            indicatorPosY: Float,
            highlightPosition: Int,
            progress: Float) {
        val itemWidth = dotWidth() + dotPadding

        //center a dot
        if (progress == 0f) {
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            val centerX = (highlightStart + highlightStart + itemWidth) / DIVIDER
            c.drawCircle(centerX, indicatorPosY, dotRadius, activePaint)
            //progress to next dot
        } else {
            // The highlight starts at the current item's slot and moves by progress times one
            // slot, nearing the next dot as progress nears 1.
            val highlightStart = indicatorStartX + itemWidth * highlightPosition + itemWidth * progress
            val centerX = (highlightStart + highlightStart + itemWidth) / DIVIDER
            c.drawCircle(centerX, indicatorPosY, dotRadius, activePaint)
        }
    }

    override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item reserves indicatorHeight below it, the strip in which onDrawOver places the
        // dots.
        outRect.bottom = indicatorHeight
    }

    private fun dotWidth(): Float {
        return dotRadius * 2
    }

    companion object {

        private const val ALPHA_MULTIPLIER = 0.2f

        private const val ALPHA_MAX = 1.0f

        private const val DIVIDER = 2.0f

        private const val INDICATOR_TOTAL_PADDING = 6

        private const val INDICATOR_DOT_RADIUS = 3
    }
}
