/*
 * Opens a clicked consent link inside CuratedWebViewActivity.
 */
package app.gdpr

import android.content.Context
import android.content.Intent
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.gdpr.link.LinkHandler

class WebViewUrlOpener(private val context: Context) : LinkHandler {
    override fun onLinkClicked(url: String) {
        val curatedWebViewActivity = CuratedWebViewActivity.createIntent(context, url)
        // Needed because the injected context may not be an Activity.
        curatedWebViewActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(curatedWebViewActivity)
    }
}
