/*
 * Holds pagination links. nextUrl and previousUrl expose only the first link's href, or null when
 * the list is absent or empty.
 */
package com.cydanix.discussions.api.dto

import java.io.Serializable
import com.squareup.moshi.Json

data class LinksWrapperDTO(
    @Json(name = "next") val next: List<Link>?,
    @Json(name = "previous") val previous: List<Link>?
) : Serializable {
    val nextUrl: String?
        get() = next?.firstOrNull()?.href

    val previousUrl: String?
        get() = previous?.firstOrNull()?.href
}
