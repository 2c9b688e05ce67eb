/*
 * WebView subclass that enables JavaScript, draws on a transparent background, hides the vertical
 * scrollbar and overscroll effect, and passes each new vertical scroll offset to an optional
 * callback.
 */
package com.midelin.app.webview.original

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class OriginalWebView : WebView {

    var callback: ScrollCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("SetJavaScriptEnabled")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        settings.javaScriptEnabled = true
        // Colour 0 is fully transparent ARGB, so whatever lies behind the view shows through.
        setBackgroundColor(0)
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Reports the view's current scrollY; nothing is sent while callback is null.
        callback?.onScrolled(scrollY)
    }

    interface ScrollCallback {
        fun onScrolled(y: Int)
    }
}
