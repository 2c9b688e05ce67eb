/*
 * Models the outcome of resolving a deeplink URL: either a ready Intent, or the URL kept because
 * loading failed, was unrecognized or had no connection.
 */
package com.midelin.app.deeplink.helper

import android.content.Intent

sealed class DeeplinkIntent {

    data class Success(val intent: Intent) : DeeplinkIntent()

    data class Fail(val url: String) : DeeplinkIntent()

    data class NotRecognized(val url: String) : DeeplinkIntent()

    data class NoConnection(val url: String) : DeeplinkIntent()

    companion object {
        const val KEY_SOURCE = "key_source"
    }
}
