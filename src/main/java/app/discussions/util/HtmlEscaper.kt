package app.discussions.util

import android.text.Html
import android.text.TextUtils

/**
 * Escapes HTML in text; null or empty text is returned as is.
 */
class HtmlEscaper {

    fun escapeText(text: String?): String? {
        // The emptiness check also keeps null away from Html.escapeHtml.
        return if (TextUtils.isEmpty(text)) {
            text
        } else {
            Html.escapeHtml(text)
        }
    }
}
