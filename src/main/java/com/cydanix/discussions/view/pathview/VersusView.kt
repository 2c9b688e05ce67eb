/*
 * Shows two poll answer images side by side, each shaped by a diagonal path so that the two halves
 * meet along a slanted line. Styled attributes are read in init first, because the two child views
 * are built from those values. On every measure, the view sets its height from its width, works
 * out the diagonal's angle from widthRatio and the measured size, and writes the corner radius and
 * angle into the shared path providers. It then measures the children, whose later onLayout turns
 * those provider values into paths.
 */
package com.cydanix.discussions.view.pathview

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.cydanix.discussions.R
import app.ui.extensions.dpToPx
import com.cydanix.discussions.view.pathview.path.LeftDiagonalPathProvider
import com.cydanix.discussions.view.pathview.path.RightDiagonalPathProvider

import kotlin.math.atan

internal class VersusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private companion object {
        @Deprecated("Remove this")
        const val DEFAULT_WIDTH_RATIO = 0.58f

        @Deprecated("Remove this")
        const val DEFAULT_CORNER_RADIUS = 4

        @Deprecated("Remove this")
        const val DEFAULT_IMAGE_MARGIN = 8

        @Deprecated("Remove this")
        const val DEFAULT_TEXT_PADDING = 8

        @Deprecated("Remove this")
        const val DEFAULT_BORDER_WIDTH = 1
    }

    val leftImageView: PathRestrictedImageView
    val rightImageView: PathRestrictedImageView

    /**
     * These start at zero radius and zero angle. onMeasure overwrites both before the children are
     * measured and laid out. They are declared above init, so they already exist when the children
     * are built there.
     */
    private val rightDiagonalPathProvider = RightDiagonalPathProvider(0f, 0f)
    private val leftDiagonalPathProvider = LeftDiagonalPathProvider(0f, 0f)

    private var cornerRadius = 0f
    private var widthRatio = 0f
    private var imageMargin = 0
    private var borderColor = 0
    private var borderSelectedColor = 0
    private var borderWidth = 0f
    private var textPadding = 0

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.VersusView, 0, 0)
            .run {
                try {
                    cornerRadius = getDimensionPixelSize(
                        R.styleable.VersusView_cornerRadius,
                        DEFAULT_CORNER_RADIUS.dpToPx()
                    ).toFloat()

                    widthRatio = getFloat(R.styleable.VersusView_widthRatio, DEFAULT_WIDTH_RATIO)

                    // The margin includes two corner radii. For example, a 16px margin with an 8px
                    // radius gives 32px.
                    imageMargin = getDimensionPixelSize(
                        R.styleable.VersusView_imagesMargin,
                        DEFAULT_IMAGE_MARGIN.dpToPx()
                    ) + (2 * cornerRadius).toInt()

                    borderColor = getColor(
                        R.styleable.VersusView_borderColor,
                        ContextCompat.getColor(context, R.color.dis_separator_weak)
                    )

                    borderSelectedColor = getColor(
                        R.styleable.VersusView_borderSelectedColor,
                        ContextCompat.getColor(context, R.color.dis_color_accent)
                    )

                    borderWidth = getDimensionPixelSize(
                        R.styleable.VersusView_borderWidth,
                        DEFAULT_BORDER_WIDTH.dpToPx()
                    ).toFloat()

                    textPadding = getDimensionPixelSize(
                        R.styleable.VersusView_textPadding,
                        DEFAULT_TEXT_PADDING.dpToPx()
                    )
                } finally {
                    recycle()
                }
            }

        // Must follow the attribute block, because both constructors capture the colours, border
        // width and padding read above.
        leftImageView = initLeftImageView()
        rightImageView = initRightImageView()

        addView(leftImageView)
        addView(rightImageView)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height comes from the DEFAULT_WIDTH_RATIO constant, not the widthRatio attribute, so a
        // width of 1000 always gives a height of 580.
        val height = (width * DEFAULT_WIDTH_RATIO).toInt()
        setMeasuredDimension(width, height)

        // Worked example: width 1000 and widthRatio 0.58 give 580. The visible part is 580*2-1000
        // = 160, which is where the two children overlap. The angle is atan(580/160), about 74.6°.
        // With widthRatio 0.5 the divisor is 0, the float ratio is infinite, and the angle is 90°.
        val horizontalDiagonalLength = (width * widthRatio).toInt()
        val visiblePartOfHorizontalDiagonal = horizontalDiagonalLength * 2 - measuredWidth
        val angle = Math.toDegrees(atan((measuredHeight.toFloat() / visiblePartOfHorizontalDiagonal).toDouble()))
            .toFloat()

        rightDiagonalPathProvider.radius = cornerRadius
        rightDiagonalPathProvider.angle = angle

        leftDiagonalPathProvider.radius = cornerRadius
        leftDiagonalPathProvider.angle = angle

        // Each child gets the diagonal length minus half the margin. For example, 580 - 16 = 564,
        // which narrows each half so the margin separates them.
        children.forEach {
            it.measure(
                horizontalDiagonalLength - (imageMargin / 2),
                height
            )
        }
    }

    /**
     * Anchored to the left edge, this view uses the right-diagonal provider and start-aligned
     * text.
     */
    private fun initLeftImageView(): PathRestrictedImageView =
        PathRestrictedImageView(
            context = context,
            pathProvider = rightDiagonalPathProvider,
            borderColor = borderColor,
            borderSelectedColor = borderSelectedColor,
            borderWidth = borderWidth,
            textPadding = textPadding,
            textAlignment = Layout.Alignment.ALIGN_NORMAL
        ).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.LEFT
            )
        }

    /**
     * Anchored to the right edge, this view uses the left-diagonal provider and opposite-aligned
     * text, mirroring the left view.
     */
    private fun initRightImageView(): PathRestrictedImageView =
        PathRestrictedImageView(
            context = context,
            pathProvider = leftDiagonalPathProvider,
            borderColor = borderColor,
            borderSelectedColor = borderSelectedColor,
            borderWidth = borderWidth,
            textPadding = textPadding,
            textAlignment = Layout.Alignment.ALIGN_OPPOSITE
        ).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.RIGHT
            )
        }
}
