package com.midelin.app.webview.original

import admob.AdFrequencyController
import android.content.ComponentCallbacks

class KoinLookupAdFrequencyController(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Resolves AdFrequencyController on every call; this class keeps no reference to the result.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks)
            .g(AdFrequencyController::class, qualifier, parameters)
}
