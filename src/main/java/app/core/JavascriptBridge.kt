/*
 * Exposes postMessage to a WebView page's JavaScript and hands each message string to the
 * MessageHandler.
 */
package app.core

import android.webkit.JavascriptInterface

/**
 * Webview javascript brigde.
 */
class JavascriptBridge(private val messagesHandler: MessageHandler) {
    @JavascriptInterface
    fun postMessage(message: String) {
        messagesHandler.handle(message)
    }
}
