package app.core

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns HTML from the server (a block reason, a search snippet) into styled text.
 */
class HtmlConverter {
    fun parse(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
