/*
 * Resolves an OriginalCardHolder from the Koin container reached through the callbacks object,
 * passing the stored qualifier and parameters, and returns it untyped as Any?.
 */
package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import app.feed.article.OriginalCardHolder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class KoinLookupOriginalCardHolder(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {

    /**
     * The lookup runs on every call, so Koin throws if no matching definition exists then.
     */
    override fun invoke(): Any? =
        callbacks.getKoin().get(OriginalCardHolder::class, qualifier, parameters)
}
