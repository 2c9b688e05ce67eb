package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import optin.OptInPreferences

class KoinLookupOptInPreferences(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Resolves OptInPreferences on each invocation; a null qualifier or parameters passes through.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(OptInPreferences::class, qualifier, parameters)
}
