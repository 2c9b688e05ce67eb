/*
 * The parsed body, whose properties sit under the _embedded key.
 */
package com.midelin.app.login.api.attributes

import com.squareup.moshi.Json

data class UserAttributesDTO(
    @Json(name = "_embedded")
    val embedded: Embedded,
)
