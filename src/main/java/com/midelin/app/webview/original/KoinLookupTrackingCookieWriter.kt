package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import optin.TrackingCookieWriter

class KoinLookupTrackingCookieWriter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Looks up TrackingCookieWriter on each call; this class caches no result itself.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(TrackingCookieWriter::class, qualifier, parameters)
}
