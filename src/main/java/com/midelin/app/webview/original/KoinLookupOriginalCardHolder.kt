package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import app.feed.article.OriginalCardHolder

class KoinLookupOriginalCardHolder(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Resolves OriginalCardHolder on every invocation; nothing is stored, so each call repeats the
     * lookup.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(OriginalCardHolder::class, qualifier, parameters)
}
