/*
 * Draws one poll answer as an image tile. After the superclass paints the image, onDraw adds, in
 * order, a background, a bar anchored to the bottom whose height is the answer's share, the label,
 * and a centred percentage. The background is a dimming overlay when results are shown and an
 * optional subclass gradient otherwise. setAnswer is the one entry point that changes this state:
 * it either sets final values and invalidates, or starts a ValueAnimator whose update listener
 * writes animationFraction, percentage and barFraction and redraws each frame. Subclasses shape
 * the layout through the safe-area, gradient and alignment hooks.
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
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.extensions2.getFontOrDefault
import app.ui.extensions.drawText
import app.ui.extensions.empty
import com.cydanix.discussions.post.ImageLoader
import com.midelin.app.R.color as ColorRes
import com.midelin.app.R.font as FontRes
import com.midelin.app.R.string as StringIds
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class AnswerBarView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Called by the animation's end listener to leave animationFraction at 1, so the overlay
         * keeps its full alpha after the last frame.
         */
        private fun setAnimationFraction(view: AnswerBarView, value: Float) {
            view.animationFraction = value
        }
    }

    private var imageLoader: ImageLoader? = null

    /**
     * Kept so a later setAnswer call can cancel a running animation before starting another; null
     * when none is pending.
     */
    private var barAnimator: ValueAnimator? = null

    /**
     * Runs from 0 to 1 during an animation and drives the overlay alpha; the non-animated path
     * sets it straight to 1.
     */
    private var animationFraction: Float = 0f
    /**
     * Share of the view height the bar covers, clamped to 0..1; 35 percent gives 0.35, a bar 35%
     * of the height tall.
     */
    private var barFraction: Float = 0f
    private var percentage: Int = 0 // barFraction = percentage/100.

    /**
     * Gates the bar, the percentage text and the choice between overlay and gradient in onDraw.
     */
    private var showResults = false
    /**
     * Chooses selectedBarPaint over barPaint; only setAnswer writes it, and setAnswer also mirrors
     * it into the View's own isSelected state.
     */
    var isBarSelected = false
        private set

    private val barPaint = Paint()
    private val selectedBarPaint = Paint()
    private val labelPaint = TextPaint()
    private val percentPaint = TextPaint()

    private val barRect = RectF()

    /**
     * Resolved on first access, which happens in init when the percentage paint is configured.
     */
    private val mediumTypeface: Typeface by lazy {
        context.getFontOrDefault(FontRes.rubik_medium, Typeface.DEFAULT_BOLD)
    }

    /**
     * Replaced only by a non-empty label in setAnswer; an empty argument keeps the previous text.
     */
    private var label: String = String.empty

    private val overlayPaint = Paint()

    private fun percentageText(percentage: Int) =
        context.getString(StringIds.answerPercentage, percentage.toString())

    /**
     * Subclass hooks: the label is laid out from the left and bottom of the first rect, and the
     * percentage is centred horizontally in the second; both default to the whole view.
     */
    protected open fun getSafeContentArea() = Rect(0, 0, width, height)
    protected open fun getSafeContentAreaAtCenter() = Rect(0, 0, width, height)
    /**
     * When null, nothing is drawn behind the label before results are shown.
     */
    protected open fun getGradientOverlay(): Drawable? = null

    fun setImageLoader(imageLoader: ImageLoader?) {
        this.imageLoader = imageLoader
    }

    open fun setSelectedColor(@ColorInt color: Int) {
        // Keeps the caller's RGB but forces alpha 178 of 255, the same translucency as the
        // unselected bar.
        selectedBarPaint.color = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 178)
        invalidate()
    }

    protected open fun getLabelTextAlignment(): Layout.Alignment = Layout.Alignment.ALIGN_CENTER

    /**
     * The order matters here: the selected bar copies the base bar paint before changing colour,
     * and the label paint copies the percentage paint (colour, shadow, typeface) before shrinking
     * to 14sp.
     */
    init {
        barPaint.color = ContextCompat.getColor(context, ColorRes.answerBar)
        barPaint.style = Paint.Style.FILL
        barPaint.alpha = 178
        barPaint.isAntiAlias = true

        selectedBarPaint.set(barPaint)
        selectedBarPaint.color = ContextCompat.getColor(context, ColorRes.answerBarSelected)
        // Reapplied because setting color also replaces the alpha copied from barPaint.
        selectedBarPaint.alpha = 178

        percentPaint.isAntiAlias = true
        percentPaint.color = ContextCompat.getColor(context, ColorRes.percentageText)
        percentPaint.setShadowLayer(
            8f, 0f, 0f,
            ContextCompat.getColor(context, ColorRes.percentageShadow)
        )
        percentPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 30f,
            context.resources.displayMetrics
        )
        percentPaint.typeface = mediumTypeface

        labelPaint.set(percentPaint)
        labelPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14f,
            context.resources.displayMetrics
        )

        // Crops the loaded answer image so it fills the whole tile.
        scaleType = ImageView.ScaleType.CENTER_CROP

        overlayPaint.color = ContextCompat.getColor(context, ColorRes.answerOverlay)
        overlayPaint.style = Paint.Style.FILL
    }

    /**
     * Later layers paint over earlier ones, so the text always sits above the bar and the overlay.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawBackground(canvas)
        drawBar(canvas)
        drawLabel(canvas)
        drawPercentage(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        when (showResults) {
            true -> drawOverlay(canvas)
            false -> drawGradientOverlay(canvas)
        }
    }

    private val overlayRect = Rect()

    private fun drawOverlay(canvas: Canvas) {
        // Fades in with the animation: a fraction of 0.5 gives alpha 63, and a fraction of 1 gives
        // 127, about half of 255.
        overlayPaint.alpha = (animationFraction * 127.5f).toInt()
        overlayRect.set(0, 0, width, height)
        canvas.drawRect(overlayRect, overlayPaint)
    }

    private fun drawGradientOverlay(canvas: Canvas) {
        getGradientOverlay()?.let { drawable ->
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
        }
    }

    private fun drawLabel(canvas: Canvas) {
        val safeRect = getSafeContentArea()
        // abs keeps the wrap width non-negative even if a subclass rect has left greater than
        // right; the bottom edge of the rect is passed as the y position.
        canvas.drawText(
            label,
            labelPaint,
            abs(safeRect.width()),
            safeRect.left.toFloat(),
            safeRect.bottom.toFloat(),
            alignment = getLabelTextAlignment()
        )
    }

    private fun drawBar(canvas: Canvas) {
        // Skipped at zero, so no empty rect is drawn.
        if (showResults && barFraction > 0f) {
            // Grows upward from the bottom: a 200px view at barFraction 0.25 gives a rect from
            // y=150 to y=200.
            val barHeight = height * barFraction
            barRect.set(
                0f, height - barHeight, width.toFloat(), height.toFloat()
            )
            val paint = if (isBarSelected) selectedBarPaint else barPaint
            canvas.drawRect(barRect, paint)
        }
    }

    private fun drawPercentage(canvas: Canvas) {
        if (showResults) {
            val safeRect = getSafeContentAreaAtCenter()
            val percentageText = percentageText(percentage)
            val width = percentPaint.measureText(percentageText)
            val x = safeRect.left + safeRect.width() / 2 - width / 2
            // Centres the glyphs vertically in the full view height. Ascent is negative, so
            // subtracting the average of descent and ascent moves the baseline down by half the
            // text height.
            val y = height / 2 - (percentPaint.descent() + percentPaint.ascent()) / 2
            canvas.drawText(percentageText, x, y, percentPaint)
        }
    }

    /**
     * Empty label or url arguments leave the previous label or image untouched. Selection is
     * applied at once. Any running animator is then cancelled, and the view either animates from
     * the currently stored percentage to percent or jumps straight there. In the jump path, hidden
     * results show 0.
     */
    @Suppress("unused")
    fun setAnswer(
        label: String = String.empty,
        percent: Int,
        showResults: Boolean,
        selected: Boolean,
        animate: Boolean = false,
        url: String = String.empty,
        isGif: Boolean = false
    ) {
        if (label.isNotEmpty()) {
            this.label = label
        }

        if (url.isNotEmpty()) {
            imageLoader?.loadContentImage(this, url, isGif)
        }

        this.showResults = showResults
        this.isBarSelected = selected
        this.isSelected = selected

        // Cancelled before reassignment so two animators never write the same fields;
        // Animator.cancel also fires the end listener.
        barAnimator?.cancel()
        barAnimator = null

        if (animate) {
            // Starts from the stored percentage, so a bar showing 0 grows to the new share.
            barAnimator = prepareBarAnimation(percentage, percent, this).also { it.start() }
        } else {
            animationFraction = 1f
            // Clamps the value: 150 becomes 1 and -5 becomes 0.
            barFraction = max(0f, min(percent / 100f, 1f))
            percentage = if (showResults) {
                percent
            } else {
                0
            }

            invalidate()
        }
    }

    /**
     * Builds a decelerating animator over raw percentage values, 500ms by default. Each frame
     * truncates the float for the text, so 42.7 shows as 42, and clamps it into a bar fraction.
     * animationFraction follows the animator's own fraction, which drives the overlay.
     */
    private fun prepareBarAnimation(
        percentageStart: Int,
        percentageEnd: Int,
        view: AnswerBarView,
        duration: Long = 500
    ): ValueAnimator {
        val animator =
            ValueAnimator.ofFloat(percentageStart.toFloat(), percentageEnd.toFloat()).apply {
                addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Float
                    view.animationFraction = valueAnimator.animatedFraction
                    view.percentage = value.toInt()
                    view.barFraction = max(0f, min(value / 100f, 1f))
                    view.invalidate()
                }
            }
        animator.run {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                // Redraws once more so the final state shows with the overlay at full strength.
                override fun onAnimationEnd(animator: Animator) {
                    setAnimationFraction(view, 1f)
                    view.invalidate()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }

        return animator
    }
}
