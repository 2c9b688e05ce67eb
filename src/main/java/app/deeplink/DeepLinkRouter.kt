package app.deeplink

import android.content.Context
import android.content.Intent
import app.deeplink2.DeepLinkHandler
import com.midelin.app.webview.CuratedWebViewActivity

/**
 * If the first handler that accepts the url returns no intent, later handlers are not tried.
 */
class DeepLinkRouter(private val urlMatchers: Set<DeepLinkHandler>) {

    // Falls back to the curated web view when no matcher produces an intent
    fun resolveIntent(context: Context, url: String, title: String, itemId: String?): Intent {
        // Set iteration order decides which handler is used when several accept the same url.
        return (urlMatchers
            .firstOrNull { it.canHandle(url) }
            ?.createIntent(context, url, title)
            ?: CuratedWebViewActivity.createIntent(context, url, itemId))
    }
}
