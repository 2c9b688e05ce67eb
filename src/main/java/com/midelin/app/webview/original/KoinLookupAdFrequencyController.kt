package com.midelin.app.webview.original

import admob.AdFrequencyController
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope

class KoinLookupAdFrequencyController(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Resolves AdFrequencyController on every call; this class keeps no reference to the result.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope()
            .get(AdFrequencyController::class, qualifier, parameters)
}
