package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import app.image2.ThemeImageCache

class KoinLookupThemeImageCache(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Resolves ThemeImageCache on every call; nothing is cached in this class.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(ThemeImageCache::class, qualifier, parameters)
}
