/*
 * Draws an answer bar whose content and border follow the outline shape from pathProvider. On each
 * layout the view asks the provider for a path and two safe content rects. It then shrinks the
 * path inward by the stroke width into borderPath. onDraw clips the inherited drawing to
 * borderPath and strokes it with the normal or selected paint, and onTouchEvent passes on only
 * touches that land inside it. The color and width setters rebuild the paint that depends on them.
 */
package com.cydanix.discussions.view.pathview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.cydanix.discussions.view.poll.visual.AnswerBarView
import outline.OutlineShape
import outline.RoundedRectOutline
import outline.SafeAreaMode
import com.midelin.app.R.color as ColorRes
import com.midelin.app.R.drawable as DrawableIds
import app.ui.extensions.dpToPx

/**
 * Image view with chosen path shape outline both for the content and the border.
 *
 * Please note that for providers other than [RoundedRectOutline] the view takes the measure specs as its size,
 * so please set the view dimensions explicitly.
 */
class PathImageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var pathProvider: OutlineShape = RoundedRectOutline(cornerRadius = 4.dpToPx().toFloat()),
    borderColor: Int = ContextCompat.getColor(context, ColorRes.pollBorder),
    borderSelectedColor: Int = ContextCompat.getColor(context, ColorRes.pollBorderSelected),
    borderWidth: Float = 1.dpToPx().toFloat(),
    var textPadding: Int = 8.dpToPx(),
    var textAlignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER,
    private val gradient: Int? = DrawableIds.poll_gradient
) : AnswerBarView(context, attrs, defStyleAttr) {
    private val scaleMatrix: Matrix = Matrix()
    /**
     * Filled only in onLayout. Before the first layout it is empty, so the clip hides all content,
     * no stroke is visible and isInsidePath rejects every touch.
     */
    private val borderPath: Path = Path()
    /**
     * Both areas come from the provider in onLayout and stay null until then.
     */
    private var minimalContentArea: Rect? = null
    private var centerContentArea: Rect? = null

    private val borderPaint: Paint = Paint()
    private val selectedBorderPaint: Paint = Paint()
    /**
     * Changing a color rebuilds only its own paint, while borderWidth feeds both paints.
     */
    private var borderColor = borderColor
        set(value) {
            field = value
            updateBorderPaint()
        }
    private var borderSelectedColor = borderSelectedColor
        set(value) {
            field = value
            updateSelectedBorderPaint()
        }
    private var borderWidth = borderWidth
        set(value) {
            field = value
            updateBorderPaint()
            updateSelectedBorderPaint()
        }

    /**
     * Kotlin property initializers write the backing fields without running the setters above, so
     * the paints must be set up here once.
     */
    init {
        updateBorderPaint()
        updateSelectedBorderPaint()
    }

    private fun updateBorderPaint() {
        borderPaint.color = borderColor
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
    }

    private fun updateSelectedBorderPaint() {
        selectedBorderPaint.color = borderSelectedColor
        selectedBorderPaint.isAntiAlias = true
        selectedBorderPaint.style = Paint.Style.STROKE
        selectedBorderPaint.strokeWidth = borderWidth
    }

    // Touch events should only be detected inside the border shape
    private fun isInsidePath(x: Float, y: Float): Boolean {
        // Subtracts the shape from a 1x1 square at the touch point. The result is empty only when
        // the whole square lies inside the shape, so a touch whose pixel straddles the border is
        // rejected.
        val pointPath = Path().apply {
            moveTo(x, y)
            addRect(x, y, x + 1, y + 1, Path.Direction.CW)
            op(borderPath, Path.Op.DIFFERENCE)
        }
        return pointPath.isEmpty
    }

    /**
     * Loaded once at construction. A null gradient id gives no overlay.
     */
    private val gradientDrawable: Drawable? = gradient?.let { ContextCompat.getDrawable(context, it) }

    final override fun getGradientOverlay(): Drawable? = gradientDrawable

    override fun getLabelTextAlignment(): Layout.Alignment = textAlignment

    /**
     * Returns a copy so callers cannot change the cached area. For example, 0,0,200,100 with
     * textPadding 8 becomes 8,8,192,92.
     */
    override fun getSafeContentArea(): Rect =
        Rect(minimalContentArea).apply {
            inset(textPadding, textPadding)
        }

    override fun getSafeContentAreaAtCenter(): Rect = Rect(centerContentArea)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (isInsidePath(event.x, event.y)) {
            super.onTouchEvent(event)
        } else {
            false
        }

    override fun onDraw(canvas: Canvas) {
        canvas.apply {
            // The clip is restored before the stroke is drawn, because the stroke is centered on
            // the path and clipping would cut off its outer half.
            save()
            clipPath(borderPath)
            super.onDraw(this)
            restore()

            drawPath(borderPath, if (isSelected) selectedBorderPaint else borderPaint)
        }
    }

    override fun setSelectedColor(color: Int) {
        // Going through the property setter rebuilds selectedBorderPaint before the parent applies
        // the color.
        borderSelectedColor = color
        super.setSelectedColor(color)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The provider's results depend on the current size, so they are fetched again on every
        // layout.
        val path = pathProvider.getPath(this)
        minimalContentArea = pathProvider.getSafeAreaRect(this, SafeAreaMode.MINIMAL)
        centerContentArea = pathProvider.getSafeAreaRect(this, SafeAreaMode.AT_CENTER)
        val pathWidth = width - paddingLeft - paddingRight
        val pathHeight = height - paddingTop - paddingBottom
        // Scaling about the view center keeps the centered stroke inside the bounds. For example,
        // with no padding, a width of 200 and a border of 2 scale by 198/200 = 0.99, which pulls
        // each side in by 1 px, half the stroke.
        scaleMatrix.setScale((pathWidth - borderWidth) / pathWidth, (pathHeight - borderWidth) / pathHeight,
             width / 2f, height / 2f)
        path.transform(scaleMatrix, borderPath)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (pathProvider is RoundedRectOutline) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
