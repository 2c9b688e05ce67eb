package app.connect

import app.auth.signup.SignUpNetwork

/**
 * Every field is a non-null String except network.
 */
data class ConnectData(
    val accessToken: String,
    val username: String,
    val userId: String,
    val socialToken: String,
    val network: SignUpNetwork,
    val expiresAt: String,
    val fandomSession: String
)
