/*
 * Rewrites each menu item's title as a copy carrying a MonospaceSpan built from a font resource.
 */
package app.ui.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Menu
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import app.ui.common.MonospaceSpan

internal fun Menu.applyFontToMenu(context: Context, fontResourceId: Int) = forEach { menuItem ->
    val spannableString = SpannableStringBuilder(menuItem.title ?: "")
    // If the font cannot be loaded, getFont returns null and that title stays unchanged.
    ResourcesCompat.getFont(context, fontResourceId)?.let { font ->
        spannableString.setSpan(
            MonospaceSpan(font),
            0,
            menuItem.title?.length ?: 0,
            0
        )
        // The span is set on a copy, so it only shows once the copy is assigned back.
        menuItem.title = spannableString
    }
}
