/*
 * Sets text from a string resource, treating id 0 as empty text, and leaves visibility to
 * setTextAndVisibility.
 */
package app.ui.common

import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.extensions.EMPTY
import app.ui.extensions.setTextAndVisibility

fun TextView.setTextOrEmpty(@StringRes textRes: Int) {
    val text = if (textRes != 0) context.getString(textRes) else String.EMPTY
    setTextAndVisibility(text)
}
