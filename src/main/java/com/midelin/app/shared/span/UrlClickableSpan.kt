/*
 * Span that draws linked text in a given color without an underline and, when tapped, opens the
 * link target.
 */
package com.midelin.app.shared.span

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import com.midelin.app.webview.CuratedWebViewActivity

class UrlClickableSpan(private val context: Context, private val url: String, private val color: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A url that matches the email pattern becomes an ACTION_SEND intent with it as the
        // recipient; anything else opens in the in-app web view activity.
        val openUrlIntent: Intent = if (Patterns.EMAIL_ADDRESS.matcher(url).matches()) {
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(url))
                .apply { type = "text/plain" }
        } else {
            CuratedWebViewActivity.createIntent(context, url)
        }
        context.startActivity(openUrlIntent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = color
    }
}
