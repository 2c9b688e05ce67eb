/*
 * TextView helpers for state-based text colors, drawable tinting and text with matching
 * visibility.
 */
package app.ui.extensions

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal fun TextView.setTextColorStates(states: Map<Int, Int>) {
    // Each key becomes a one-state set paired by position with its value, so mapOf(pressed to red)
    // gives states [[pressed]] and colors [red].
    val result = states.keys.toList().map { intArrayOf(it) }
    val colors = states.values.toList()
    setTextColor(ColorStateList(result.toTypedArray(), colors.toIntArray()))
}

internal fun TextView.tintCompoundDrawables(@ColorRes colorResId: Int) {
    // Null drawable slots are skipped.
    compoundDrawables.forEach {
        it?.setColorFilter(
            ContextCompat.getColor(context, colorResId),
            PorterDuff.Mode.SRC_IN
        )
    }
}

internal fun TextView.setTextAndVisibility(rawHtmlString: String?) {
    text = rawHtmlString
    // Null or empty text hides the view.
    setVisibleOrGone(!rawHtmlString.isNullOrEmpty())
}
