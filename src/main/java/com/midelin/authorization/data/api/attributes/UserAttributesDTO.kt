/*
 * Maps a JSON object whose required "_embedded" key holds an Embedded property list.
 */
package com.midelin.authorization.data.api.attributes

import com.midelin.app.login.api.attributes.Embedded
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAttributesDTO(
    @Json(name = "_embedded")
    val embedded: Embedded,
)
