/*
 * Small Context and Fragment helpers for colors, fonts with a fallback, and long-duration toasts.
 */
package app.extensions2

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

@ColorInt
fun Context.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Returns defaultTypeface both when the lookup gives null and when the font resource is missing.
 */
fun Context.getFontOrDefault(fontResId: Int, defaultTypeface: Typeface): Typeface {
    return try {
        androidx.core.content.res.ResourcesCompat.getFont(this, fontResId) ?: defaultTypeface
    } catch (exception: Resources.NotFoundException) {
        defaultTypeface
    }
}

fun Context.showToast(@StringRes stringId: Int) {
    Toast.makeText(this, stringId, Toast.LENGTH_LONG).show()
}

fun Fragment.showFragmentToast(@StringRes stringId: Int) {
    // requireContext throws when the fragment is not attached, so call this only while attached.
    Toast.makeText(requireContext(), stringId, Toast.LENGTH_LONG).show()
}
