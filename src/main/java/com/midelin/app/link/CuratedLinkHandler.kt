/*
 * Turns a URL into an Intent through the first matcher that accepts it, or else through the
 * curated web view.
 */
package com.midelin.app.link

import android.content.Context
import android.content.Intent

import com.midelin.app.link.matcher.UrlMatcher
import com.midelin.app.webview.CuratedWebViewActivity

class CuratedLinkHandler(private val urlMatchers: Set<UrlMatcher>) {
    fun getIntent(context: Context, url: String, title: String, itemId: String?): Intent {

        val matchedUrlMatcher = urlMatchers.firstOrNull { matcher -> matcher.matches(url) }
        // A matcher that accepts the URL but returns null still falls back to the web view, and
        // only that fallback receives itemId.
        return matchedUrlMatcher?.getIntent(context, url, title) ?: CuratedWebViewActivity.createIntent(context, url, itemId)
    }
}
