/*
 * Token-request result for a linked account, carrying its session fields.
 */
package com.midelin.app.login.landing

data class AccountConnectedResponse(
    val accessToken: String,
    val userId: String,
    val expiresAt: String,
    val fandomSession: String
) : TokenResponse()
