/*
 * Provides a WebView for articles that enables JavaScript and DOM storage, allows mixed content in
 * compatibility mode, and reports the vertical offset after each scroll change to an optional
 * listener. It gets an error logger through Koin and uses it to log, rather than rethrow, the
 * setOverScrollMode failure raised when no WebView provider is installed.
 */
package com.midelin.app.wiki.article

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import callback.ErrorCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ArticleWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : WebView(context, attrs, defStyle), KoinComponent {
    var callback: ScrollListener? = null

    interface ScrollListener {
        fun onScrolled(scrollY: Int)
    }

    private val errorLogger by inject<ErrorCallback>()

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Nothing is reported while callback is null.
        callback?.onScrolled(scrollY)
    }

    init {
        settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (e: Exception) {
            when {
                // Only an exception whose message contains this exact text is logged, and any
                // other exception is rethrown unchanged.
                e.message?.contains("Failed to load WebView provider: No WebView installed") == true -> {
                    // A missing WebView provider is logged instead of rethrown
                    errorLogger.onError(e)
                }
                else -> throw e
            }
        }
    }
}
