/*
 * Exposes postMessage to page JavaScript through the WebView bridge and forwards each message
 * string to the handler.
 */
package com.cydanix.commons.utils

import android.webkit.JavascriptInterface
import java.io.IOException

class GenericJavascriptInterface(private val messagesHandler: JavascriptMessagesHandler) {

    @JavascriptInterface
    @Throws(IOException::class)
    fun postMessage(message: String) {
        messagesHandler.onMessageReceived(message)
    }
}
