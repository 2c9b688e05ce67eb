/*
 * Resolves a NonPersonalizedAdsRequest from the Koin scope tied to the callbacks object, not from
 * the root container, passing the stored qualifier and parameters, and returns it untyped as Any?.
 */
package com.midelin.app.webview.original

import admob.NonPersonalizedAdsRequest
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

@OptIn(KoinInternalApi::class)
class KoinLookupNonPersonalizedAdsRequest(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {

    /**
     * The scope is fetched and queried on every call, so Koin throws if neither it nor its linked
     * scopes hold a matching definition.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope()
            .get(NonPersonalizedAdsRequest::class, qualifier, parameters)
}
