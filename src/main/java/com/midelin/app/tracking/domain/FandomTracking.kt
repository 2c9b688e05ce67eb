/*
 * Fandom click data; a non-null differentSource replaces the reporting screen as the event source.
 */
package com.midelin.app.tracking.domain

data class FandomTracking(
    val name: String,
    val id: String,
    val followed: Boolean,
    val differentSource: String? = null
)
