package app.core

import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlConverter {

    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Rendered post HTML as styled text.
     */
    fun parseHtml(html: String): Spanned = fromHtml(html)

    /**
     * A post's raw content is plain text: it is kept as written, with no markup read.
     */
    fun parseRawContent(rawContent: String): Spanned = SpannableString(rawContent)
}
