/*
 * Holds a social sign-in token together with its network.
 */
package com.midelin.authorization.data.social

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OldSocialConnectData(

    val socialToken: String,

    val network: Network
)
