package app.core

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns HTML markup into styled text.
 */
object HtmlConverter {

    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
