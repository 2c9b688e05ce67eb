package com.midelin.app.webview.original

import android.content.ComponentCallbacks
import app.video.VideoLauncher

class KoinLookupVideoLauncher(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: (() -> Any?)?,
) : (() -> Any?) {

    /**
     * Fetches VideoLauncher on each invocation; repeated calls repeat the lookup.
     */
    override fun invoke(): Any? =
        iy.a_2.a(callbacks).g(VideoLauncher::class, qualifier, parameters)
}
