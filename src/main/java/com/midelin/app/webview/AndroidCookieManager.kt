package com.midelin.app.webview

import android.webkit.CookieManager

class AndroidCookieManager(private val cookieManager: CookieManager) {

    // Thin wrapper around android.webkit.CookieManager that exposes only the methods in use
    fun setCookie(url: String, value: String) {
        cookieManager.setCookie(url, value)
        // Writes the cookie to persistent storage now instead of waiting for the periodic sync.
        cookieManager.flush()
    }

}
