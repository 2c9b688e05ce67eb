package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import injected.ActivityDependency

class KoinLookupActivityDependency(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Looks up ActivityDependency on each invocation; qualifier and parameters pass through
     * unchanged.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(ActivityDependency::class, qualifier, parameters)
}
