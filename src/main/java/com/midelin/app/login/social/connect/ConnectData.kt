/*
 * Holds the tokens, user identity, network and session details of one connection.
 */
package com.midelin.app.login.social.connect

import com.midelin.app.login.social.Network

internal data class ConnectData(
    val accessToken: String,
    val username: String,
    val userId: String,
    val socialToken: String,
    val network: Network,
    val expiresAt: String,
    val fandomSession: String
)
