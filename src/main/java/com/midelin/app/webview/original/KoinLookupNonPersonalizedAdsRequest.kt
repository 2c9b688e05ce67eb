package com.midelin.app.webview.original

import admob.NonPersonalizedAdsRequest
import android.content.ComponentCallbacks

class KoinLookupNonPersonalizedAdsRequest(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Looks up NonPersonalizedAdsRequest on each call, passing qualifier and parameters through as
     * given.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks)
            .g(NonPersonalizedAdsRequest::class, qualifier, parameters)
}
