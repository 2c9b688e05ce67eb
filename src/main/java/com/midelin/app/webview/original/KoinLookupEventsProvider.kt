package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import app.analytics4.EventsProvider

class KoinLookupEventsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Resolves EventsProvider on every call; qualifier and parameters are forwarded unchanged.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(EventsProvider::class, qualifier, parameters)
}
