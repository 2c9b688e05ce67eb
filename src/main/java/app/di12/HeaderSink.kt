/*
 * Takes single headers or a named event's header map; ContextualTracker implements it.
 */
package app.di12

interface HeaderSink {
    fun addHeader(name: String, value: String)
    fun addHeaders(eventName: String, headers: Map<String, String>)
}
