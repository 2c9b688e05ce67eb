package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import appsupport.IntentFactory

class KoinLookupIntentFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Resolves IntentFactory on every invocation; a null qualifier is passed on as is.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(IntentFactory::class, qualifier, parameters)
}
