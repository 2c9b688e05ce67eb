/*
 * Clickable text span that opens a send intent for email addresses and the curated web view for
 * any other URL. It draws in the given color, without underline.
 */
package textlinks

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import com.midelin.app.webview.CuratedWebViewActivity

class LinkSpan(
    private val context: Context,
    private val url: String,
    private val color: Int
): ClickableSpan() {

    override fun onClick(widget: View) {
        // The whole url must match the email pattern, so "mailto:" plus an address fails and goes
        // to the web view.
        val intent = if (Patterns.EMAIL_ADDRESS.matcher(url).matches()) {
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(url))
                .apply { type = "text/plain" }
        } else {
            CuratedWebViewActivity.createIntent(context, url)
        }
        context.startActivity(intent)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        with(textPaint) {
            isUnderlineText = false
            color = this@LinkSpan.color
        }
    }

}
