/*
 * Feed click data; a null name or source gets a default when sent.
 */
package com.midelin.app.tracking.domain

data class FeedEvent(
    val type: String,
    val value: String,
    val name: String?,
    val source: String? = null
)
