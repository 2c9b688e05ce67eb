/*
 * Opens links clicked in the GDPR dialog in the in-app CuratedWebViewActivity.
 */
package com.midelin.app.gdpr

import android.content.Context
import android.content.Intent

import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.gdpr.link.LinkHandler

class GdprLinkHandler(
    private val context: Context
) : LinkHandler {

    override fun onLinkClicked(url: String) {
        context.startActivity(
            CuratedWebViewActivity.createIntent(context, url).apply {
                // The module passes the application context, and Android needs this flag to start
                // an activity from a non-Activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }
}
