/*
 * Turns URL spans into click spans that hand the link to a callback, optionally shortening link
 * text that is the raw URL.
 */
package com.cydanix.commons.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.cydanix.commons.utils.WikiaUrlHelper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun Spannable.makeLinksClickable(
    shortenArticleLinks: Boolean = true,
    clickCallback: (String) -> Unit
): SpannableStringBuilder = SpannableStringBuilder(this).apply {
    val spans = getSpans(
        0, length,
        URLSpan::class.java
    )
    for (span in spans) {
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        var linkText = subSequence(start, end).toString()
        // OkHttp normalizes a parseable URL; otherwise the raw span URL is kept and passed to the
        // callback.
        val spanUrl = span.url.toHttpUrlOrNull()?.toString() ?: span.url
        if (linkText == span.url && shortenArticleLinks) {
            linkText = WikiaUrlHelper.getWikiaPageTitle(spanUrl)
        }

        // Replacing the text can change its length, so the new span ends at start plus the new
        // text length, and each later span's position is read again on its own pass.
        replace(start, end, linkText)
        removeSpan(span)
        setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickCallback(spanUrl)
                }
            },
            start,
            linkText.length + start,
            0
        )
    }
}
