/*
 * Turns every URLSpan in a Spannable into a ClickableSpan that reports the link, optionally
 * replacing bare URL text with a wiki page title.
 */
package app.ui.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.core.WikiUrls
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Replaces URL spans with clickable spans, the clicks are passed to [clickCallback].
 * When [wikiTitles] is set, link text equal to the URL is replaced with [WikiUrls.extractWikiPage].
 */
internal fun Spannable.replaceUrlSpans(
        wikiTitles: Boolean = true,
        clickCallback: (String) -> Unit
): SpannableStringBuilder {
    val spannableBuilder = SpannableStringBuilder(this)
    val urls = getSpans(0, spannableBuilder.length, URLSpan::class.java)

    urls.forEach { span ->
        val start = spannableBuilder.getSpanStart(span)
        val end = spannableBuilder.getSpanEnd(span)
        var text = spannableBuilder.subSequence(start, end).toString()

        val url = span.url.toHttpUrlOrNull()?.toString() ?: span.url
        // Compares against the raw URL, so only text that is exactly the link gets a title.
        if (text == span.url && wikiTitles) {
            text = WikiUrls.extractWikiPage(url)
        }
        // The new text can differ in length, so the clickable span is sized from text.length, not
        // the old end.
        spannableBuilder.replace(start, end, text)
        spannableBuilder.removeSpan(span)
        spannableBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // Reports the normalised URL, not the displayed text.
                clickCallback(url)
            }
        }, start, start + text.length, 0)
    }

    return spannableBuilder
}
