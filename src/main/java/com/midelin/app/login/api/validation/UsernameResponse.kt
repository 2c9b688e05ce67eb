/*
 * Holds a success flag and a description read from the JSON key success_description.
 */
package com.midelin.app.login.api.validation

import com.squareup.moshi.Json

data class UsernameResponse(
    val success: Boolean,
    @Json(name = "success_description") val description: String
)
