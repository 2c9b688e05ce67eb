package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import com.midelin.core.scheduler.SchedulerProvider

class KoinLookupSchedulerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Looks up SchedulerProvider on each call; this class stores no result.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(SchedulerProvider::class, qualifier, parameters)
}
