/*
 * Holds a domain, site id, thread id and post id together.
 */
package app.di17

data class PostPayload(
    val domain: String,
    val siteId: String,
    val threadId: String,
    val postId: String,
)
