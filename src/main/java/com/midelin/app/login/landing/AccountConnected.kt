/*
 * Status of a social login whose account is already linked.
 */
package com.midelin.app.login.landing

data class AccountConnected(
    val userId: String,
    val accessToken: String,
    val username: String,
    val expiresAt: String,
    val fandomSession: String
) : AccountStatus()
