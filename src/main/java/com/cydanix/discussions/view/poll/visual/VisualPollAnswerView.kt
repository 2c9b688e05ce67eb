/*
 * Draws one image-backed poll answer. The image is center-cropped, and onDraw layers a darkening
 * overlay (or a subclass gradient), a bar rising from the bottom, the label and the centered
 * percentage on top of it. setAnswer drives all of this: it stores the label and the revealed and
 * selected state, asks the injected ImageLoader for the url, and either jumps to the final bar
 * state or runs a ValueAnimator that rewrites the drawing fields and invalidates on every frame.
 * setImageLoader must come before setAnswer, or the url is ignored. Subclasses reshape the layout
 * through the open area, gradient and alignment hooks.
 */
package com.cydanix.discussions.view.poll.visual

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.drawMultilineText
import com.cydanix.discussions.R
import app.extensions2.getFontOrDefault
import com.cydanix.discussions.post.ImageLoader

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class VisualPollAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : AppCompatImageView(
    context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Half of 255, which is 127.5; drawAnimatedOverlay truncates it to 127 at full progress.
         */
        private const val OVERLAY_ALPHA = 255 / 2f
        private const val PROGRESS_ALPHA = 0.7f
        private const val LABEL_FONT_SIZE = 14f
        private const val PROGRESS_FONT_SIZE = 30f
        private const val SHADOW_RADIUS = 8f
    }

    private val progressPaint = Paint()
    private val progressSelectedPaint = Paint()
    private val labelTextPaint = TextPaint()
    private val progressTextPaint = TextPaint()
    private val progressRect = RectF()
    private val mediumTypeface by lazy {
        context.getFontOrDefault(R.font.discussions_medium_font_family, Typeface.DEFAULT_BOLD)
    }
    /**
     * Animation fraction from 0 to 1 that scales the overlay alpha; it is set to 1 whenever no
     * animation runs.
     */
    private var animationProgress = 0f
    /**
     * Bar height as a fraction of view height, always clamped to the range 0 to 1.
     */
    private var progressMultiplier = 0f
    private var percentage = 0
    /**
     * Kept across setAnswer calls, because an empty label leaves the old one in place.
     */
    private var label = String.EMPTY
    private var isRevealed = false
    private var imageLoader: ImageLoader? = null
    private var barAnimator: ValueAnimator? = null
    private val overlayPaint = Paint()
    private val overlayRect = Rect()

    var isVoteSelected = false
        private set

    init {
        progressPaint.apply {
            color = ContextCompat.getColor(context, R.color.dis_separator_strong)
            style = Paint.Style.FILL
            alpha = (255 * PROGRESS_ALPHA).toInt()
            isAntiAlias = true
        }
        // set copies every paint setting, but setting color also replaces alpha, so the alpha has
        // to be applied again.
        progressSelectedPaint.set(progressPaint)
        progressSelectedPaint.color = ContextCompat.getColor(context, R.color.dis_color_accent)
        progressSelectedPaint.alpha = (255 * PROGRESS_ALPHA).toInt()

        progressTextPaint.apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.dis_static_light_text)
            setShadowLayer(SHADOW_RADIUS, 0f, 0f,
                           ContextCompat.getColor(context, R.color.dis_shade_strong))
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, PROGRESS_FONT_SIZE, context.resources.displayMetrics)
            typeface = mediumTypeface
        }

        // The label paint inherits the shadow, color and typeface; only its text size differs.
        labelTextPaint.set(progressTextPaint)
        labelTextPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, LABEL_FONT_SIZE, context.resources.displayMetrics)

        scaleType = ScaleType.CENTER_CROP

        overlayPaint.apply {
            color = ContextCompat.getColor(context, R.color.dis_black)
            style = Paint.Style.FILL
        }
    }

    open fun setSelectedColor(color: Int) {
        // The integer math gives 178, the same value as (255 * PROGRESS_ALPHA).toInt().
        progressSelectedPaint.color = ColorUtils.setAlphaComponent(color, 255 * 70 / 100)
        invalidate()
    }

    fun setImageLoader(imageLoader: ImageLoader? = null) {
        this.imageLoader = imageLoader
    }

    fun setAnswer(label: String = String.EMPTY,
                  percentage: Int,
                  isRevealed: Boolean,
                  isVoteSelected: Boolean,
                  animate: Boolean = false,
                  url: String = String.EMPTY,
                  isGif: Boolean = false) {
        if (label.isNotEmpty()) {
            this.label = label
        }
        if (url.isNotEmpty()) {
            imageLoader?.loadContentImage(this, url, isGif)
        }
        this.isRevealed = isRevealed
        this.isVoteSelected = isVoteSelected
        isSelected = isVoteSelected
        // Cancelling stops the old animator from writing the shared fields alongside the new one;
        // cancel also runs its end listener, which sets animationProgress to 1.
        barAnimator?.cancel()
        barAnimator = null
        if (animate) {
            // The bar animates from the currently shown percentage, for example from 30 to 70.
            barAnimator = prepareBarAnimation(this.percentage, percentage).also { it.start() }
        } else {
            animationProgress = 1f
            // Out-of-range input is clamped, so 150 gives 1 and -5 gives 0.
            progressMultiplier = max(0f, min(percentage / 100f, 1f))
            // A hidden answer shows 0 here, even though the bar multiplier still holds the real
            // value.
            this.percentage = if (isRevealed.not()) 0 else percentage
            invalidate()
        }
    }

    /**
     * Drawing order matters: the overlay darkens the image, the bar sits above it, and the text is
     * drawn last so it stays readable.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawOverlay(canvas)
        drawProgress(canvas)
        drawLabel(canvas)
        drawProgressText(canvas)
    }

    private fun drawOverlay(canvas: Canvas) {
        if (isRevealed) {
            drawAnimatedOverlay(canvas)
        } else {
            drawGradient(canvas)
        }
    }

    private fun drawAnimatedOverlay(canvas: Canvas) {
        // The overlay fades in with the animation; at fraction 0.5 the alpha is 63.
        overlayPaint.alpha = (animationProgress * OVERLAY_ALPHA).toInt()
        overlayRect.set(0, 0, width, height)
        canvas.drawRect(overlayRect, overlayPaint)
    }

    private fun drawGradient(canvas: Canvas) {
        val gradient = getGradientOverlay()
        gradient?.setBounds(0, 0, width, height)
        gradient?.draw(canvas)
    }

    private fun drawProgress(canvas: Canvas) {
        // Nothing is drawn before reveal, or for a zero or negative share.
        if (!isRevealed || progressMultiplier <= 0f) {
            return
        }
        // With a height of 200 and a multiplier of 0.4, the bar is 80 px tall and spans y 120 to
        // 200.
        val progressHeight = height * progressMultiplier
        progressRect.set(0f, height - progressHeight, width.toFloat(), height.toFloat())
        if (isVoteSelected) {
            canvas.drawRect(progressRect, progressSelectedPaint)
        } else {
            canvas.drawRect(progressRect, progressPaint)
        }
    }

    private fun drawLabel(canvas: Canvas) {
        val safeContentArea = getSafeContentArea()
        // The label is laid out across the safe area's width and anchored at that area's bottom
        // edge.
        canvas.drawMultilineText(label,
                                 labelTextPaint,
                                 abs(safeContentArea.width()),
                                 safeContentArea.left.toFloat(),
                                 safeContentArea.bottom.toFloat(),
                                 alignment = getLabelTextAlignment())
    }

    private fun drawProgressText(canvas: Canvas) {
        if (!isRevealed) {
            return
        }
        val safeContentAreaAtCenter = getSafeContentAreaAtCenter()
        val progress = progressText(percentage)
        val progressRectWidth = progressTextPaint.measureText(progress)
        // The x value centers the text in the safe area. The y value centers the glyph box on the
        // full view height, because ascent is negative and so lowers the baseline.
        canvas.drawText(progress,
                        safeContentAreaAtCenter.left + safeContentAreaAtCenter.width() / 2 - progressRectWidth / 2,
                        height / 2 - (progressTextPaint.descent() + progressTextPaint.ascent()) / 2,
                        progressTextPaint)
    }

    /**
     * By default the safe area is the whole view; subclasses can narrow it to avoid overlapping
     * decorations.
     */
    protected open fun getSafeContentArea(): Rect {
        return Rect(0, 0, width, height)
    }

    protected open fun getSafeContentAreaAtCenter(): Rect {
        return Rect(0, 0, width, height)
    }

    /**
     * Returning null means nothing is drawn over the image while the answer is hidden.
     */
    protected open fun getGradientOverlay(): Drawable? {
        return null
    }

    protected open fun getLabelTextAlignment(): Layout.Alignment {
        return Layout.Alignment.ALIGN_CENTER
    }

    /**
     * The number is passed as a string into the format resource.
     */
    private fun progressText(percentage: Int): String {
        return context.getString(R.string.percentage_format, percentage.toString())
    }

    private fun prepareBarAnimation(percentageStart: Int,
                                    percentageEnd: Int,
                                    duration: Long = 500L): ValueAnimator {
        // The animated value is the percentage itself, not a 0 to 1 fraction.
        val animator = ValueAnimator.ofFloat(percentageStart.toFloat(), percentageEnd.toFloat())

        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            // animatedFraction follows the same decelerating curve as the value, so the overlay
            // and the bar ease together.
            animationProgress = animation.animatedFraction
            // toInt truncates, so 69.8 is shown as 69 until the value reaches the end.
            percentage = value.toInt()
            progressMultiplier = max(0f, min(value / 100f, 1f))
            invalidate()
        }

        animator.duration = duration
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            // This guarantees the full overlay alpha once the animation finishes or is cancelled.
            override fun onAnimationEnd(animation: Animator?) {
                animationProgress = 1f
                invalidate()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
        return animator
    }
}
