/*
 * Contract for recognizing a URL and building the Intent that opens it in a dedicated screen.
 */
package com.midelin.app.link.matcher

import android.content.Context
import android.content.Intent

interface UrlMatcher {
    fun matches(url: String): Boolean
    /**
     * May return null even for a URL that matches accepted.
     */
    fun getIntent(context: Context, url: String, title: String): Intent?
}
