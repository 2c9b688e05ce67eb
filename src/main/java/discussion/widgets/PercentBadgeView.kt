/*
 * Draws a text badge with a rounded border, an optional fill bar sized by a percentage, and a
 * right-aligned percent label. bind stores the text, selection and percentage and reserves right
 * padding for the label. It then either sets the progress at once or runs an animator that steps
 * percentage and progress on each frame. onDraw reads that shared state on every frame, painting
 * the fill, then the label, then the border, and finally the normal text on top through
 * super.onDraw.
 */
package discussion.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import app.ui.extensions.dpToPx
import app.extensions2.getFontOrDefault
import kotlin.math.max
import kotlin.math.min
import com.midelin.app.R.color as ColorRes
import com.midelin.app.R.font as FontRes
import com.midelin.app.R.string as StringIds

class PercentBadgeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val selectedFillPaint = Paint()
    private val rect = RectF()
    private val progressRect = RectF()
    private val labelPaint = TextPaint()

    private val boldTypeface by lazy {
        context.getFontOrDefault(FontRes.rubik_bold, Typeface.DEFAULT_BOLD)
    }
    private val normalTypeface by lazy {
        context.getFontOrDefault(FontRes.rubik_regular, Typeface.DEFAULT)
    }

    private val strokeWidth = 1.dpToPx().toFloat()
    private val radius = 4.dpToPx().toFloat()
    /**
     * Chooses which fill paint drawProgress uses; bind keeps it in step with the view's own
     * selected state.
     */
    private var selected = false
    private var percentage: Int = 0
    /**
     * Fill fraction from 0 to 1, while percentage keeps the unclamped value shown in the label.
     */
    private var progress: Float = 0f
    private var showPercentLabel = false
    private val labelPadding = 12.dpToPx()

    init {
        strokePaint.color = ContextCompat.getColor(context, ColorRes.border)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        strokePaint.strokeWidth = strokeWidth

        fillPaint.color = ContextCompat.getColor(context, ColorRes.fill)
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true

        // Copying first keeps the fill style and anti-aliasing, so only the color differs.
        selectedFillPaint.set(fillPaint)
        selectedFillPaint.color = ContextCompat.getColor(context, ColorRes.fillSelected)

        labelPaint.isAntiAlias = true
        labelPaint.color = ContextCompat.getColor(context, ColorRes.percentText)
        labelPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            14f,
            context.resources.displayMetrics
        )
        labelPaint.typeface = ResourcesCompat.getFont(context, FontRes.rubik_medium)

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(ContextCompat.getColor(context, ColorRes.text))
        setTypeface(normalTypeface)
    }

    override fun onDraw(canvas: Canvas) {
        if (showPercentLabel) {
            drawProgress(canvas)

            val labelText = formatPercentage(percentage)
            val textWidth = labelPaint.measureText(labelText)
            val x = (width - labelPadding - textWidth)
            // Centers the text vertically: ascent is negative, so subtracting half of ascent plus
            // descent moves the baseline down from the middle.
            val y = ((height / 2) - (labelPaint.descent() + labelPaint.ascent()) / 2)

            canvas.drawText(labelText, x, y, labelPaint)
        }
        rect.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth)
        canvas.drawRoundRect(rect, radius, radius, strokePaint)
        super.onDraw(canvas)

    }

    private fun drawProgress(canvas: Canvas) {
        if (progress > 0) {
            val right = width * progress
            // Insetting by 1.5 stroke widths keeps the bar inside the border, whose stroke is
            // centered on a rect inset by one stroke width. For example, width 200 at progress 0.4
            // gives a right edge of 80, and progress 1 is clamped to the inner edge.
            progressRect.set(
                strokeWidth * 1.5f,
                strokeWidth * 1.5f,
                min(right, width - strokeWidth * 1.5f),
                height - strokeWidth * 1.5f
            )
            canvas.drawRect(progressRect, if (selected) selectedFillPaint else fillPaint)
        }
    }

    fun bind(
        text: String,
        percentage: Int,
        displayLabel: Boolean,
        selected: Boolean,
        animated: Boolean = false
    ) {
        setText(text)
        showPercentLabel = displayLabel
        this.selected = selected
        setSelected(selected)
        setTypeface(if (selected) boldTypeface else normalTypeface)

        if (showPercentLabel) {
            // This local string shadows the Int parameter only inside this branch; later lines use
            // the Int again.
            val percentage = formatPercentage(percentage)
            val textWidth = labelPaint.measureText(percentage)
            // Right padding fits the label plus a margin on each side so the main text never runs
            // under it; it is sized for the target percentage, not the animated one.
            setPadding(labelPadding, labelPadding, labelPadding * 2 + textWidth.toInt(), labelPadding)
        } else {
            setPadding(labelPadding, labelPadding, labelPadding, labelPadding)
        }

        if (animated) {
            // Starts from the percentage last applied, so rebinding mid-animation continues from
            // the value currently shown.
            createAnimator(this.percentage, percentage, this).start()
        } else {
            // Clamps to 0..1: 150 gives 1.0 and -5 gives 0, while the label still shows the raw
            // number.
            this.progress = max(0f, min(percentage / 100f, 1f))
            this.percentage = percentage
            invalidate()
        }
    }

    private fun createAnimator(
        percentageStart: Int,
        percentageEnd: Int,
        view: PercentBadgeView,
        duration: Long = 200
    ): ValueAnimator {
        // Integer steps mean the bar moves in whole-percent increments over the decelerating
        // animation.
        val animator = ValueAnimator.ofInt(percentageStart, percentageEnd)
        animator.addUpdateListener { updatedAnimator -> updateFromAnimator(animator, view, updatedAnimator) }
        animator.duration = duration
        animator.interpolator = DecelerateInterpolator()
        return animator
    }

    private fun updateFromAnimator(
        animator: ValueAnimator,
        view: PercentBadgeView,
        updatedAnimator: ValueAnimator
    ) {
        view.percentage = updatedAnimator.animatedValue as Int
        view.progress = max(0f, min((updatedAnimator.animatedValue as Int) / 100f, 1f))
        view.invalidate()
    }

    private fun formatPercentage(percentage: Int): String {
        return context.getString(StringIds.percentFormat, percentage.toString())
    }

    /**
     * Applies the given color to the selected fill at partial alpha and resets the plain fill to
     * the fillSelected resource color, then redraws.
     */
    fun setSelectedColor(@ColorInt color: Int) {
        val alpha = 127 // 50%
        selectedFillPaint.color = ColorUtils.setAlphaComponent(color, alpha)
        fillPaint.color = ContextCompat.getColor(context, ColorRes.fillSelected)
        invalidate()
    }
}
