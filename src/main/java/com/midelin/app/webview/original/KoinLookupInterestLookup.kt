package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import app.interests3.InterestLookup

class KoinLookupInterestLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Resolves InterestLookup anew on every call; qualifier and parameters pass through unchanged.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(InterestLookup::class, qualifier, parameters)
}
