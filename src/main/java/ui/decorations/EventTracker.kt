/*
 * Declares event tracking calls that take a Context, with or without a parameter map.
 */
package ui.decorations

import android.content.Context

interface EventTracker {
    fun trackEvent(context: Context, event: String)

    fun trackEventWithParams(context: Context, params: Map<String, Any>, event: String)
}
