/*
 * Draws a poll answer as text inside a rounded border. Once results are revealed, it also draws a
 * bar filled to the answer's share and a percentage label at the right. setAnswer sets the text,
 * typeface, padding and selected state, then either stores the percentage directly or animates it
 * from the previous value. The animator and onDraw share the percentage and progressMultiplier
 * fields. onDraw layers the bar, the label and the border beneath the text drawn by the
 * superclass.
 */
package com.cydanix.discussions.view.poll.text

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
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.cydanix.discussions.R
import app.ui.extensions.dpToPx
import app.extensions2.getFontOrDefault
import kotlin.math.max
import kotlin.math.min

internal class PollAnswerView : AppCompatTextView {

    private val backgroundPaint = Paint()
    private val progressPaint = Paint()
    private val progressSelectedPaint = Paint()
    private val borderRect = RectF()
    private val progressRect = RectF()
    private val progressTextPaint = TextPaint()

    /**
     * Sizes are converted from dp once, when the view is created; textPadding stays an Int because
     * it feeds setPadding.
     */
    private val textPadding = 12.dpToPx()
    private val borderStrokeWidth = 1.dpToPx().toFloat()
    private val radius = 4.dpToPx().toFloat()
    /**
     * The bar's fraction of the width, in 0..1, kept in step with percentage by setAnswer and by
     * the animator.
     */
    private var progressMultiplier = 0f
    private var percentage = 0
    private var isRevealed = false
    private var isVoteSelected = false

    /**
     * Both typefaces load on first use and pass the platform bold or default typeface to
     * getFontOrDefault as the fallback.
     */
    private val boldTypeface: Typeface by lazy {
        context.getFontOrDefault(R.font.discussions_bold_font_family, Typeface.DEFAULT_BOLD)
    }

    private val normalTypeface by lazy {
        context.getFontOrDefault(R.font.discussions_font_family, Typeface.DEFAULT)
    }

    constructor(context: Context) :
        this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) :
        this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {

        backgroundPaint.color = ContextCompat.getColor(context, R.color.dis_separator_strong)
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.isAntiAlias = true
        backgroundPaint.strokeWidth = borderStrokeWidth

        progressPaint.color = ContextCompat.getColor(context, R.color.dis_shade_regular)
        progressPaint.style = Paint.Style.FILL
        progressPaint.isAntiAlias = true

        // set copies every setting from progressPaint, so the selected paint keeps the fill style
        // and anti-aliasing and differs only in color.
        progressSelectedPaint.set(progressPaint)
        progressSelectedPaint.color = ContextCompat.getColor(context, R.color.dis_glow_light)

        progressTextPaint.isAntiAlias = true
        progressTextPaint.color = ContextCompat.getColor(context, R.color.dis_text_secondary)
        progressTextPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            14f, context.resources.displayMetrics
        )
        progressTextPaint.typeface = ResourcesCompat.getFont(context, R.font.discussions_medium_font_family)

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        setTextColor(ContextCompat.getColor(context, R.color.dis_text_primary))
        setTypeface(normalTypeface)
    }

    /**
     * Alpha 127 of 255 makes the chosen color about half transparent for the selected bar, while
     * unselected bars switch to the glow color.
     */
    fun setSelectedColor(color: Int) {
        progressSelectedPaint.color = ColorUtils.setAlphaComponent(color, 127)
        progressPaint.color = ContextCompat.getColor(context, R.color.dis_glow_light)
        invalidate()
    }

    fun setAnswer(
        text: String,
        percentage: Int,
        isRevealed: Boolean,
        isVoteSelected: Boolean,
        animate: Boolean = false
    ) {
        setText(text)
        this.isRevealed = isRevealed
        this.isVoteSelected = isVoteSelected

        // The selected state lets state-based resources react, and the bold typeface marks the
        // answer the user voted for.
        setSelected(isVoteSelected)
        setTypeface(if (isVoteSelected) boldTypeface else normalTypeface)

        // When results are revealed, the right padding reserves room for the label: with
        // textPadding 36 px and a label 40 px wide, the right padding is 112 px, which keeps the
        // answer text clear of the label.
        if (isRevealed) {
            val text = progressText(percentage)
            val progressTextWidth = progressTextPaint.measureText(text)

            setPadding(
                textPadding,
                textPadding,
                textPadding * 2 + progressTextWidth.toInt(),
                textPadding
            )
        } else {
            setPadding(textPadding, textPadding, textPadding, textPadding)
        }

        // The animation starts from the previously stored percentage, so the first animated call
        // on a new view grows the bar from 0.
        if (animate) {
            prepareBarAnimation(this.percentage, percentage, this).start()
        } else {
            // Clamping keeps the bar inside the view: 150 gives 1.0, -5 gives 0 and 37 gives 0.37.
            progressMultiplier = max(0f, min(percentage / 100f, 1f))
            this.percentage = percentage
            invalidate()
        }
    }

    /**
     * Drawing order matters: the bar and label go first, then the border, and super.onDraw runs
     * last so the answer text sits on top.
     */
    override fun onDraw(canvas: Canvas) {
        if (isRevealed) {
            drawProgress(canvas)
            val text = progressText(percentage)
            val progressTextWidth = progressTextPaint.measureText(text)
            val progressTextStart = width - textPadding - progressTextWidth

            // ascent is negative, so subtracting half the sum of descent and ascent moves the
            // baseline down and centers the glyphs vertically.
            val textY = (height / 2) - ((progressTextPaint.descent() + progressTextPaint.ascent()) / 2)

            canvas.drawText(text, progressTextStart, textY, progressTextPaint)
        }

        // The border rect is inset by one stroke width so the stroke is not clipped at the view
        // edges.
        borderRect.set(
            borderStrokeWidth, borderStrokeWidth,
            width - borderStrokeWidth, height - borderStrokeWidth
        )
        canvas.drawRoundRect(borderRect, radius, radius, backgroundPaint)
        super.onDraw(canvas)
    }

    private fun drawProgress(canvas: Canvas) {
        // At zero nothing is drawn, which leaves only the border and the label.
        if (progressMultiplier > 0) {
            val progressWidth = width * progressMultiplier

            // The fill is inset 1.5 stroke widths so it sits inside the border, and its right edge
            // is capped so that 100% also stops short of the border.
            progressRect.set(
                1.5f * borderStrokeWidth,
                (1.5f) * borderStrokeWidth,
                min(progressWidth, width - (1.5f) * borderStrokeWidth),
                height - (1.5f) * borderStrokeWidth
            )

            if (isVoteSelected) {
                canvas.drawRect(progressRect, progressSelectedPaint)
            } else {
                canvas.drawRect(progressRect, progressPaint)
            }
        }
    }

    /**
     * The number is passed as a String into the percentage_format resource.
     */
    private fun progressText(percentage: Int) =
        context.getString(R.string.percentage_format, percentage.toString())

    /**
     * Each frame writes both percentage and progressMultiplier on the view and invalidates it, so
     * the label counts along with the bar. By default this runs over 200 ms and slows toward the
     * end.
     */
    private fun prepareBarAnimation(
        percentageStart: Int,
        percentageEnd: Int,
        view: PollAnswerView,
        duration: Long = 200
    ) =
        ValueAnimator.ofInt(percentageStart, percentageEnd).apply {
            addUpdateListener {
                view.percentage = it.animatedValue as Int
                view.progressMultiplier = max(0f, min((it.animatedValue as Int) / 100f, 1f))
                view.invalidate()
            }
            this.duration = duration
            interpolator = DecelerateInterpolator()
        }
}
