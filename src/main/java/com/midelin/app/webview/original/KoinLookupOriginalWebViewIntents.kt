package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import app.feed.article.OriginalWebViewIntents

class KoinLookupOriginalWebViewIntents(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Fetches OriginalWebViewIntents on each call; null qualifier or parameters are forwarded as
     * they stand.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(OriginalWebViewIntents::class, qualifier, parameters)
}
