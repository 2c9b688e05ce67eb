/*
 * TextView helpers for showing text with matching visibility, setting state-based text colors and
 * tinting compound drawables.
 */
package com.cydanix.commons.extensions

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setVisibleText(text: String?) {
    this.text = text
    this.setVisible(!text.isNullOrEmpty())
}

fun TextView.setColorList(states: Map<Int, Int>) {
    // Each key becomes a single-state spec paired by map order with its value, and ColorStateList
    // uses the first spec that matches.
    val statesList = states.keys.map { mapInt -> intArrayOf(mapInt) }.toList()
    val colorsList = states.values.toList()

    setTextColor(ColorStateList(statesList.toTypedArray(), colorsList.toIntArray()))
}

fun TextView.setCompoundDrawablesColor(@ColorRes colorRes: Int) =
    compoundDrawables.forEach {
        // Empty drawable slots are null and are skipped.
        if (it != null) {
            it.setColorFilter(
                ContextCompat.getColor(context, colorRes),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
