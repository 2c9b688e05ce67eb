package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import app.core.DurationConverter

class KoinLookupDurationConverter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Fetches DurationConverter on every call; the same qualifier and parameters each time.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(DurationConverter::class, qualifier, parameters)
}
