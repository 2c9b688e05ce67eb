/*
 * Serializable input for the tag screen loader: site, domain, article id and name.
 */
package com.cydanix.discussions.post.tags.domain

data class TagScreenPayload(
    val siteId: String,
    val domain: String,
    val articleId: String,
    val articleName: String
) : LoaderPayload
