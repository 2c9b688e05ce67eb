/*
 * Handlers test a URL with canHandle, then turn it into an Intent or null.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent

interface DeepLinkHandler {
    fun canHandle(url: String): Boolean
    fun createIntent(context: Context, url: String, title: String): Intent?
}
