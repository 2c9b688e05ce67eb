/*
 * Identifies a thread by domain, site and thread id, with an optional title.
 */
package app.di17

data class ThreadPayload(val domain: String, val siteId: String, val threadId: String, val title: String?)
