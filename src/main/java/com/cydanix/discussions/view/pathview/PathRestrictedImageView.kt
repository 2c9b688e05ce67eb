/*
 * A visual poll answer view whose content is clipped to a shape from a PathProvider, outlined
 * along that shape, and touchable only inside it. On each layout it asks the provider for the path
 * and two content safe areas. It then shrinks the path about the view centre by the border width
 * and stores the result as clipPath. Drawing, the border stroke and touch hit-testing all read
 * clipPath, so nothing is shaped until the first layout. The border paints are rebuilt whenever a
 * colour or the width is assigned.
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

import com.cydanix.commons.extensions.dpToPx
import com.cydanix.commons.extensions.standardize
import com.cydanix.discussions.R
import com.cydanix.discussions.view.pathview.path.PathProvider
import com.cydanix.discussions.view.pathview.path.RectPathProvider
import com.cydanix.discussions.view.pathview.path.SafeAreaConfig
import com.cydanix.discussions.view.poll.visual.VisualPollAnswerView

internal class PathRestrictedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    pathProvider: PathProvider = RectPathProvider(CORNER_RADIUS.dpToPx().toFloat()),
    borderColor: Int = ContextCompat.getColor(context, R.color.dis_separator_weak),
    borderSelectedColor: Int = ContextCompat.getColor(context, R.color.dis_color_accent),
    borderWidth: Float = BORDER_WIDTH.dpToPx().toFloat(),
    textPadding: Int = TEXT_PADDING.dpToPx(),
    textAlignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER,
    gradient: Int? = R.drawable.visual_poll_gradient
) : VisualPollAnswerView(context, attrs, defStyleAttr) {

    private companion object {
        @Deprecated("Remove this")
        const val CORNER_RADIUS = 4

        @Deprecated("Remove this")
        const val TEXT_PADDING = 8

        @Deprecated("Remove this")
        const val BORDER_WIDTH = 1
    }

    /**
     * Filled from the path provider in onLayout. The getters below hand out copies, so callers
     * cannot change these stored rects.
     */
    private var contentSafeArea: Rect? = null
    private var contentSafeAreaAtCenter: Rect? = null

    var pathProvider: PathProvider = pathProvider
    var textPadding = textPadding
    var textAlignment = textAlignment

    private val gradient: Int? = gradient

    /**
     * Stays empty until the first onLayout. Until then, the clip hides everything super draws, and
     * every touch is rejected because nothing of the touch square is removed.
     */
    private var clipPath = Path()
    private val pathTransformationMatrix = Matrix()
    private val borderPaint = Paint()
    private val borderSelectedPaint = Paint()

    /**
     * The custom setter rebuilds the paint, so the next draw uses the new colour.
     */
    private var borderColor: Int = borderColor
        set(value) {
            field = value
            initBorderPaint()
        }

    private var borderSelectedColor: Int = borderSelectedColor
        set(value) {
            field = value
            initBorderSelectedPaint()
        }

    private var borderWidth: Float = borderWidth
        set(value) {
            field = value
            initBorderPaint()
            initBorderSelectedPaint()
        }

    private var gradientDrawable: Drawable? = null

    /**
     * Keeps the selected-border colour in step with the colour the base class uses for selection.
     */
    override fun setSelectedColor(selectedColor: Int) {
        borderSelectedColor = selectedColor
        super.setSelectedColor(selectedColor)
    }

    init {
        initBorderPaint()
        initBorderSelectedPaint()
        gradientDrawable = gradient?.run { ContextCompat.getDrawable(context, this) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A rect provider passes the width spec as both dimensions, so the view is measured as a
        // square based on its width.
        if (pathProvider is RectPathProvider) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The path and safe areas depend on the current size, so they are recomputed on every
        // layout.
        val path = pathProvider.getPath(this)
        contentSafeArea = pathProvider.getContentSafeArea(this, SafeAreaConfig.MINIMAL)
        contentSafeAreaAtCenter = pathProvider.getContentSafeArea(this, SafeAreaConfig.AT_CENTER)

        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        // The scale pulls each side in by half the border width. For example, a content width of
        // 200 and a border of 2 give a scale of 0.99, moving each edge in by 1px, so a stroke
        // centred on the path keeps its outer edge where the unscaled path was.
        pathTransformationMatrix.setScale(
            ((contentWidth - borderWidth) / contentWidth),
            ((contentHeight - borderWidth) / contentHeight),
            width.toFloat() / 2, height.toFloat() / 2
        )
        path.transform(pathTransformationMatrix, clipPath)
    }

    override fun onDraw(canvas: Canvas) {
        // Only super's drawing is clipped. The border is stroked after restore so its full width
        // shows, not just the half inside the path.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()

        if (isVoteSelected) {
            canvas.drawPath(clipPath, borderSelectedPaint)
        } else {
            canvas.drawPath(clipPath, borderPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = if (isTouchInsideDrawingArea(event.x, event.y)) {
        super.onTouchEvent(event)
    } else {
        false
    }

    /**
     * Builds a 1x1 px square at the touch point, for example (10,10) to (11,11), and subtracts
     * clipPath from it. If nothing is left, the square lies wholly inside the shape.
     */
    private fun isTouchInsideDrawingArea(x: Float, y: Float): Boolean {
        val path = Path().apply {
            moveTo(x, y)
            addRect(x, y, x + 1, y + 1, Path.Direction.CW)
            op(clipPath, Path.Op.DIFFERENCE)
        }
        return path.isEmpty
    }

    /**
     * Both paints are STROKE style, so drawPath outlines the shape instead of filling it.
     */
    private fun initBorderPaint() {
        borderPaint.apply {
            color = borderColor
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
    }

    private fun initBorderSelectedPaint() {
        borderSelectedPaint.apply {
            color = borderSelectedColor
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
    }

    /**
     * Insets each side by textPadding. For example, a 100x60 safe area with padding 8 becomes
     * 84x44.
     */
    override fun getSafeContentArea(): Rect = Rect(contentSafeArea)
        .apply {
            inset(textPadding, textPadding)
            standardize()
        }

    /**
     * Unlike getSafeContentArea, no text padding is applied here.
     */
    override fun getSafeContentAreaAtCenter(): Rect = Rect(contentSafeAreaAtCenter)

    override fun getLabelTextAlignment(): Layout.Alignment = textAlignment

    override fun getGradientOverlay(): Drawable? = gradientDrawable
}
