/*
 * Destination for analytics: user properties, and named events with string params.
 */
package analytics

interface EventTracker {
    fun setUserProperty(name: String, value: String)
    fun logEvent(name: String, params: Map<String, String>)
}
