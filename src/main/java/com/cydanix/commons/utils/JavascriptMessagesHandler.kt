/*
 * Receives string messages from the JavaScript bridge; implementations may throw IOException.
 */
package com.cydanix.commons.utils

import java.io.IOException

interface JavascriptMessagesHandler {
    @Throws(IOException::class)
    fun onMessageReceived(message: String)
}
