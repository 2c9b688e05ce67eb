/*
 * Result of a sign-in whose token already maps to an account, username included.
 */
package app.auth2

data class AccountConnected(
        val userId: String,
        val accessToken: String,
        val username: String,
        val expiresAt: String,
        val fandomSession: String
) : AuthResult()
