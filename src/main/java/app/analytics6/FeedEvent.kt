/*
 * Carries feed click fields; FeedClickTracker fills in a null name or source.
 */
package app.analytics6

data class FeedEvent(val type: String, val value: String, val name: String?, val source: String?)
