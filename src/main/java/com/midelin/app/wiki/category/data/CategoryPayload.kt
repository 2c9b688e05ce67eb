/*
 * Serializable description of a category to open, carrying its configuration.
 */
package com.midelin.app.wiki.category.data

import com.midelin.app.wiki.Configuration
import java.io.Serializable

data class CategoryPayload(
    val name: String,
    val label: String? = null,
    val configuration: Configuration,
    val isCuratedTag: Boolean = false
) : Serializable {
    /**
     * Label wins when present; a null label falls back to name.
     */
    val displayTitle = label ?: name
}
