package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import vignette.VignetteUrlBuilder

class KoinLookupVignetteUrlBuilder(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Fetches VignetteUrlBuilder on each call, with the stored qualifier and parameters.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(VignetteUrlBuilder::class, qualifier, parameters)
}
