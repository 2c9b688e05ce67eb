/*
 * Pairs an interest id with a site id as one value.
 */
package app.di17

data class DiscussionPayload(
    val interestId: String,
    val siteId: String,
)
