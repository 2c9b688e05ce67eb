/*
 * Implements a search bar that is inflated collapsed: inset by margins, with rounded corners, a
 * stroke and a disabled, empty input. A tap on the view plays expand, which animates the margins
 * to zero, the corners square and the stroke to zero, pulls in the input and swaps the icon for
 * the close button. The close button's clicks, subscribed while attached, play collapse, the
 * reverse. Both run as 300 ms AnimatorSets. The listener is told before and after each animation.
 * expanded becomes true only when expand ends, but turns false as soon as collapse begins.
 */
package com.midelin.app.shared.view.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import app.ui.extensions.addTo
import app.ui.extensions.dpToPx
import app.ui.extensions.empty
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOut
import io.reactivex.disposables.CompositeDisposable

class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val horizontalMargin: Int = resources.getDimensionPixelSize(R.dimen.search_bar_margin)
    private val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.search_bar_margin_vertical)
    private val cornerRadius: Float = resources.getDimension(R.dimen.search_bar_radius)
    /**
     * Input start margins: large while collapsed, small while expanded.
     */
    private val inputSizeLarge = 48.dpToPx()
    private val inputSizeSmall = 20.dpToPx()

    private val strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            resources.displayMetrics
    ).toInt()

    private val strokeColor = ContextCompat.getColor(context, R.color.separator_weak)

    /**
     * Lets ObjectAnimator.ofInt drive setStroke while keeping strokeColor. get reports the
     * configured width, but every animator here passes explicit start and end values.
     */
    private val strokeWidthProperty = object : Property<GradientDrawable, Int>(Int::class.java, "strokeWidth") {
        override operator fun get(`object`: GradientDrawable): Int {
            return strokeWidth
        }

        override operator fun set(`object`: GradientDrawable, value: Int) {
            `object`.setStroke(value, strokeColor)
        }
    }

    private val disposables = CompositeDisposable()
    private val input: EditText
    private val icon: ImageView
    private val closeButton: ImageView
    private val bar: SearchConstraintLayout
    private var expanded = false
    private var listener: SearchBarListener? = null

    init {
        View.inflate(context, R.layout.search_bar, this)
        input = findViewById(R.id.input)
        icon = findViewById(R.id.icon)
        closeButton = findViewById(R.id.close)
        bar = findViewById(R.id.bar)
        setInputEnabled(false)
        setOnClickListener { expand() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clicks during the expand animation are dropped, because expanded is set only when that
        // animation ends.
        closeButton.clicks()
                .filter { isExpanded() }
                .subscribe { collapse() }
                .addTo(disposables)
    }

    /**
     * A listener margin overrides the default of horizontalMargin on both sides and verticalMargin
     * top and bottom.
     */
    private val collapsedMargin: Margin
        get() {
            val margin = listener?.getCollapsedMargin()
            return margin ?: Margin(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        }

    @SuppressLint("ObjectAnimatorBinding")
    private fun animateCornerRadius(endValue: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(bar.background, "cornerRadius", endValue)
    }

    private fun animateStrokeWidth(startValue: Int, endValue: Int): ObjectAnimator {
        // The bar's background must be a GradientDrawable, or this cast throws.
        val drawable = bar.background as GradientDrawable
        return ObjectAnimator.ofInt(drawable, strokeWidthProperty, startValue, endValue)
    }

    private fun collapse() {
        expanded = false
        // Input is disabled and cleared right away, before the animation runs.
        setInputEnabled(false)
        listener?.onPreCollapseAnimation()
        val animators = AnimatorSet()
        // Collapse starts from the expanded state's zero margins, not from the bar's current
        // params.
        val startValue = Margin(0, 0, 0, 0)
        val endValue = collapsedMargin
        animators.playTogether(
                createMarginAnimator(startValue, endValue),
                animateCornerRadius(cornerRadius),
                animateStrokeWidth(0, strokeWidth),
                createViewMarginAnimator(input, inputSizeSmall, inputSizeLarge, 0),
                closeButton.fadeOut(),
                icon.fadeIn(AnticipateInterpolator())
        )
        animators.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Tap-to-expand is restored only at the end, so taps during the
                // animation don't start an expand.
                bar.blockChildren = true
                setOnClickListener { expand() }
                listener?.onAfterCollapseAnimation()
            }
        })
        // The set's duration applies to every child animator.
        animators.duration = 300
        animators.start()
    }

    private fun setInputEnabled(isEnabled: Boolean) {
        if (!isEnabled) {
            // Disabling always clears the typed text.
            input.setText(String.empty, TextView.BufferType.EDITABLE)
        }
        input.isEnabled = isEnabled
        input.isClickable = isEnabled
        input.isFocusable = isEnabled
        input.isFocusableInTouchMode = isEnabled
    }

    private fun expand() {
        listener?.onPreExpandAnimation()
        val initialParams = bar.getLayoutParams() as FrameLayout.LayoutParams
        // Expand starts from the bar's current margins, including any set through setBarMargins.
        val startValue = Margin(initialParams.marginStart, initialParams.topMargin, initialParams.marginEnd, initialParams.bottomMargin)
        val endValue = Margin(0, 0, 0, 0)
        val animators = AnimatorSet()
        animators.playTogether(
                createMarginAnimator(startValue, endValue),
                animateCornerRadius(0f),
                animateStrokeWidth(strokeWidth, 0),
                createViewMarginAnimator(input, inputSizeLarge, inputSizeSmall, 150),
                icon.fadeOut(),
                closeButton.fadeIn()
        )
        animators.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                expanded = true
                // The tap-to-expand handler is removed so taps on the open bar do nothing.
                setOnClickListener(null)
                bar.blockChildren = false
                setInputEnabled(true)
                listener?.onAfterExpandAnimation()
            }
        })
        animators.duration = 300
        animators.start()
    }

    private fun createMarginAnimator(startValue: Margin, endValue: Margin): ValueAnimator {
        val params = bar.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The start margin follows animatedValue and the other three follow animatedFraction. Both
        // come from the same interpolated fraction, so all four move in step: going from 16 to 0
        // margins, each side is 8 halfway.
        val animator = ValueAnimator.ofInt(startValue.start, endValue.start)
        animator.addUpdateListener { animator ->
            val start = animator.animatedValue as Int
            val fraction = animator.animatedFraction
            val top = interpolate(startValue.top, endValue.top, fraction)
            val end = interpolate(startValue.end, endValue.end, fraction)
            val bottom = interpolate(startValue.bottom, endValue.bottom, fraction)
            params.setMargins(start, top, end, bottom)
            bar.requestLayout()
        }
        return animator
    }

    private fun createViewMarginAnimator(view: View, startValue: Int, endValue: Int, delay: Long): ValueAnimator {
        val params = view.getLayoutParams() as ConstraintLayout.LayoutParams
        val animator = ValueAnimator.ofInt(startValue, endValue)
        animator.setStartDelay(delay)
        // Reassigning layoutParams makes the view lay itself out again with the new margin.
        animator.addUpdateListener { animator -> params.marginStart = interpolate(startValue, endValue, animator.animatedFraction); view.layoutParams = params }
        return animator
    }

    private fun interpolate(startValue: Int, endValue: Int, fraction: Float): Int {
        // Truncates toward zero: going from 48 to 20 at fraction 0.3 gives 48 - 8.4 = 39.6, so 39.
        return (startValue + (endValue - startValue) * fraction).toInt()
    }

    /**
     * Only the start and end margins are zeroed; top and bottom are left as they are.
     */
    fun resetMarginsIfExpanded() {
        if (expanded) {
            setBarMargins(0, 0)
        }
    }

    fun clearListener() {
        listener = null
    }

    fun setBarMargins(start: Int, end: Int) {
        val params = bar.getLayoutParams() as FrameLayout.LayoutParams
        // Params are reassigned only on a real change, which avoids needless layout requests.
        if (params.marginStart != start || params.marginEnd != end) {
            params.marginStart = start
            params.marginEnd = end
            bar.layoutParams = params
        }
    }

    override fun onDetachedFromWindow() {
        // This drops the close-button subscription made in onAttachedToWindow.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    fun setSearchBarListener(listener: SearchBarListener) {
        this.listener = listener
    }

    fun collapseIfExpanded(): Boolean {
        // Returns whether a collapse was started. This is false during an expand animation,
        // because expanded is not yet true.
        val result = expanded
        if (result) {
            collapse()
        }
        return result
    }

    fun getInput(): EditText {
        return input
    }

    fun isExpanded(): Boolean {
        return expanded
    }

}
