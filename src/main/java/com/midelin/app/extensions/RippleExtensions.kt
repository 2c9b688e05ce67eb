/*
 * Gives a view a rounded background that switches between two RadiusDrawables according to a state
 * attribute. Each drawable is wrapped in a ripple whose color contrasts with that state's fill.
 * Each RadiusDrawable receives its own color, a 4dp radius, the other state's color and 1dp.
 */
package com.midelin.app.extensions

import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.annotation.AttrRes
import com.cydanix.commons.extensions.dpToPx
import com.cydanix.discussions.view.RadiusDrawable

fun View.setRoundedColoredBackgroundDrawableWithRipple(
    inactiveStateColor: Int,
    activeStateColor: Int,
    @AttrRes state: Int
) {
    this.context.let { context ->
        val inactiveStateColorStateList = inactiveStateColor.getRippleColorStateList(context)
        val inactiveStateColorDrawable = RadiusDrawable(inactiveStateColor, 4.dpToPx().toFloat(), activeStateColor, 1.dpToPx())

        val activeStateColorStateList = activeStateColor.getRippleColorStateList(context)
        val activeStateColorDrawable = RadiusDrawable(activeStateColor, 4.dpToPx().toFloat(), inactiveStateColor, 1.dpToPx())

        this.background = StateListDrawable().apply {
            // A negated attribute in a state set matches when that state is off, so exactly one of
            // the two entries applies.
            addState(intArrayOf(state), RippleDrawable(activeStateColorStateList, activeStateColorDrawable, null))
            addState(
                intArrayOf(-state),
                RippleDrawable(inactiveStateColorStateList, inactiveStateColorDrawable, null)
            )
        }
    }
}
