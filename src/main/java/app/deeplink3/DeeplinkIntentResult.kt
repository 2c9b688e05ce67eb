/*
 * Outcome of resolving a deeplink: Success holds the ready intent, and every other case holds the
 * url that failed, was not recognized or had no connection.
 */
package app.deeplink3

import android.content.Intent

sealed class DeeplinkIntentResult {
    data class Success(val intent: Intent) : DeeplinkIntentResult()
    data class Fail(val url: String) : DeeplinkIntentResult()
    data class NotRecognized(val url: String) : DeeplinkIntentResult()
    data class NoConnection(val url: String) : DeeplinkIntentResult()

    companion object DeeplinkIntentResultCompanion
}
