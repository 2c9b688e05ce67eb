/*
 * Escapes HTML special characters in a string through Android's Html.escapeHtml.
 */
package com.cydanix.discussions.utils

import android.text.Html
import android.text.TextUtils
import javax.inject.Inject

class HtmlUtils @Inject constructor() {

    fun escapeHtml(text: String?): String? {
        // Null and empty input are returned unchanged.
        return when (TextUtils.isEmpty(text)) {
            true -> text
            false -> Html.escapeHtml(text)
        }
    }
}
