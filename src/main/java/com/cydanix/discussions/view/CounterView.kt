/*
 * Shows a countdown as four value/label boxes for days, hours, minutes and seconds inside a
 * ViewAnimator. The animator has three pages: loading at index 0, the countdown at 1 and an
 * end-state message at 2. setDuration is the entry point: it picks the end page for a negative
 * time or fills the boxes and recolors the seconds box. The accent color must be set before a call
 * for that call to use it.
 */
package com.cydanix.discussions.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import countdown.CountdownTime
import com.midelin.app.R.anim as AnimRes
import com.midelin.app.R.color as ColorRes
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds
import com.midelin.app.R.plurals as PluralsRes

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val daysItem: View
    private val hoursItem: View
    private val minutesItem: View
    private val secondsItem: View
    private val animator: ViewAnimator
    private val endStateView: TextView

    /**
     * Background color for the seconds box while countdown.seconds is within 0..59. While it is
     * null, the box keeps its current colors in that range.
     */
    var accentColor: Int? = null

    init {
        View.inflate(context, LayoutIds.view_counter, this)
        animator = findViewById(IdRes.counter_animator)
        // The loading page is selected before the in and out animations are attached.
        showLoadingPage(animator)
        animator.setInAnimation(context, AnimRes.counter_in)
        animator.setOutAnimation(context, AnimRes.counter_out)

        daysItem = findViewById(IdRes.counter_item_days)
        hoursItem = findViewById(IdRes.counter_item_hours)
        minutesItem = findViewById(IdRes.counter_item_minutes)
        secondsItem = findViewById(IdRes.counter_item_seconds)
        endStateView = findViewById(IdRes.counter_end_state_message)
    }

    private fun updateCountdown(countdown: CountdownTime) {
        showCountdownPage(animator)
        setValue(daysItem, countdown.daysPart)
        setValue(hoursItem, countdown.hoursPart)
        setValue(minutesItem, countdown.minutesPart)
        setValue(secondsItem, countdown.secondsPart)

        // Each label uses a plural resource, so the value decides the word form. For example, 1
        // and 2 can pick different strings.
        setLabel(daysItem, PluralsRes.counter_days, countdown.daysPart)
        setLabel(hoursItem, PluralsRes.counter_hours, countdown.hoursPart)
        setLabel(minutesItem, PluralsRes.counter_minutes, countdown.minutesPart)
        setLabel(secondsItem, PluralsRes.counter_seconds, countdown.secondsPart)

        setSecondsTheme(countdown)
    }

    private fun setLabel(view: View, labelRes: Int, number: Int) {
        val label = this.context.resources.getQuantityText(labelRes, number)
        view.findViewById<TextView>(IdRes.counter_item_label).text = label
    }

    private fun setSecondsColor(@ColorInt textColor: Int, @ColorInt backgroundColor: Int) {
        // SRC_IN replaces the background's color while keeping its shape, so the box takes on
        // backgroundColor exactly.
        secondsItem.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
        secondsItem.findViewById<TextView>(IdRes.counter_item_label).setTextColor(textColor)
        secondsItem.findViewById<TextView>(IdRes.counter_item_value).setTextColor(textColor)
    }

    private fun setValue(view: View, value: Int) {
        // Values above 99 show as "99+". Anything else is clamped to at least 0 and zero-padded to
        // two digits, so 7 shows "07" and -3 shows "00".
        val string = if (value > 99) "99+" else String.format("%02d", value.coerceAtLeast(0))
        view.findViewById<TextView>(IdRes.counter_item_value).text = string
    }

    private fun showCountdownPage(animator: ViewAnimator) {
        // The page is switched only when it changes, so repeated ticks do not restart the in/out
        // animation. The same check guards the other two pages.
        if (animator.displayedChild != 1) {
            animator.setDisplayedChild(1)
        }
    }

    /* End State page */

    private fun showEndStatePage(animator: ViewAnimator) {
        if (animator.displayedChild != 2) {
            animator.setDisplayedChild(2)
        }
    }

    fun setEndStateMessage(message: String) {
        endStateView.text = message
    }

    /* Loading page */

    private fun showLoadingPage(animator: ViewAnimator) {
        if (animator.displayedChild != 0) {
            animator.setDisplayedChild(0)
        }
    }

    private fun setSecondsTheme(countdown: CountdownTime) {
        val seconds = countdown.seconds
        // Inside 0..59 the seconds box gets white text on the accent color. Otherwise it gets
        // warning-colored text on white.
        if (seconds in 0..59) {
            accentColor?.let { setSecondsColor(Color.WHITE, it) }
        } else {
            val warningColor = ContextCompat.getColor(context, ColorRes.counter_seconds_text)
            setSecondsColor(warningColor, Color.WHITE)
        }
    }

    fun setDuration(duration: CountdownTime) {
        // Any negative seconds value switches to the end-state message, and the boxes keep their
        // last values.
        if (duration.seconds < 0) {
            showEndStatePage(animator)
        } else {
            updateCountdown(duration)
        }
    }
}
