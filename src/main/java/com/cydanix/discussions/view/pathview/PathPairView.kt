/*
 * Lays out two outlined answer bars as a mirrored pair in one frame, with the left bar anchored to
 * the left edge and the right bar to the right edge. Sizes, colors and padding come from styled
 * attributes, which are read once at construction and passed into both children. onMeasure fixes
 * the height from the width and gives both children the same size. It also derives one slant angle
 * and writes it into both outline providers before measuring, so the two diagonal edges stay
 * parallel.
 */
package com.cydanix.discussions.view.pathview

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.ui.extensions.dpToPx
import outline.AngledRoundedOutline
import outline.MirroredAngledOutline
import com.midelin.app.R.color as ColorRes
import com.midelin.app.R.styleable as StyleableRes

class PathPairView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both outlines start at zero. onMeasure sets the real radius and angle on every pass, and the
     * children hold these same instances.
     */
    private val leftPathProvider = MirroredAngledOutline(0f, 0f)
    private val rightPathProvider = AngledRoundedOutline(0f, 0f)

    private var borderWidth: Float
    private var ratio: Float
    private var gapWidth: Int
    private var borderColor: Int
    private var borderSelectedColor: Int
    private var strokeWidth: Float
    private var textPadding: Int

    val leftImageView: PathImageView
    val rightImageView: PathImageView

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, StyleableRes.PathPairView, 0, 0)
        try {
            // This value becomes the radius of both outlines and widens the gap by twice its size.
            // strokeWidth below becomes the children's border stroke.
            borderWidth = attributes.getDimensionPixelSize(StyleableRes.PathPairView_pathPairViewBorderWidth, 4.dpToPx()).toFloat()
            ratio = attributes.getFloat(StyleableRes.PathPairView_pathPairViewRatio, 0.58f)
            // For example, a 16 px gap with an 8 px border gives a gapWidth of 32.
            gapWidth = attributes.getDimensionPixelSize(StyleableRes.PathPairView_pathPairViewGapWidth, 8.dpToPx()) +
                (2 * borderWidth).toInt()
            borderColor = attributes.getColor(StyleableRes.PathPairView_pathPairViewBorderColor,
                ContextCompat.getColor(context, ColorRes.pollBorder))
            borderSelectedColor = attributes.getColor(StyleableRes.PathPairView_pathPairViewBorderSelectedColor,
                ContextCompat.getColor(context, ColorRes.pollBorderSelected))
            strokeWidth = attributes.getDimensionPixelSize(StyleableRes.PathPairView_pathPairViewStrokeWidth, 1.dpToPx()).toFloat()
            textPadding = attributes.getDimensionPixelSize(StyleableRes.PathPairView_pathPairViewTextPadding, 8.dpToPx())
        } finally {
            // Recycled in finally, so the TypedArray is released even when reading an attribute
            // throws.
            attributes.recycle()
        }

        // The fields above must already be set, because both factories pass them into the
        // children.
        leftImageView = createLeftView()
        rightImageView = createRightView()
        addView(leftImageView)
        addView(rightImageView)
    }

    @SuppressLint("RtlHardcoded")
    private fun createLeftView() =
        PathImageView(
            context = context,
            pathProvider = leftPathProvider,
            borderColor = borderColor,
            borderSelectedColor = borderSelectedColor,
            borderWidth = strokeWidth,
            textPadding = textPadding,
            textAlignment = Layout.Alignment.ALIGN_NORMAL
        ).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT)
        }

    @SuppressLint("RtlHardcoded")
    private fun createRightView() = PathImageView(
        context = context,
        pathProvider = rightPathProvider,
        borderColor = borderColor,
        borderSelectedColor = borderSelectedColor,
        borderWidth = strokeWidth,
        textPadding = textPadding,
        textAlignment = Layout.Alignment.ALIGN_OPPOSITE
    ).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT)
    }

    /**
     * The layout calculation is hardcoded to this view purpose.
     *
     * The following layout will be produced:
     * ______    ______
     * |    |\  /|    |
     * |    | \/ |    |
     * |    | /\ |    |
     * ______/  \______
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val controlWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val controlHeight = (0.58f * controlWidth).toInt()
        setMeasuredDimension(controlWidth, controlHeight)

        val imageWidth = (controlWidth * ratio).toInt()
        val imageHeight = measuredHeight

        // Two children of width w in a frame of width W overlap by 2w - W, and the angle is the
        // arctangent of the height over that overlap. For example, a width of 1000 gives w = 580,
        // a height of 580 and an overlap of 160, so atan(3.625) is about 74.6 degrees.
        val angle = Math.toDegrees(
            Math.atan((imageHeight.toFloat() / (2 * imageWidth - measuredWidth)).toDouble())
        ).toFloat()
        leftPathProvider.radius = borderWidth
        leftPathProvider.angle = angle
        rightPathProvider.radius = borderWidth
        rightPathProvider.angle = angle
        // Each child loses half the gap, which leaves space between the slanted edges.
        children.forEach { view -> view.measure(imageWidth - gapWidth / 2, imageHeight) }
    }
}
