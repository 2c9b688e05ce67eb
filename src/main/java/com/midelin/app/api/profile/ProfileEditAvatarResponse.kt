/*
 * Holds one required string, imageUrl, mapped to the JSON key of the same name.
 */
package com.midelin.app.api.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileEditAvatarResponse(
    @Json(name = "imageUrl") val imageUrl: String
)
