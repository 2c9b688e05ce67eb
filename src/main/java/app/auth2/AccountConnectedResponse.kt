/*
 * Successful sign-in reply; AuthRepository then fetches the username for it.
 */
package app.auth2

data class AccountConnectedResponse(
        val accessToken: String,
        val userId: String,
        val expiresAt: String,
        val fandomSession: String
) : SignInResult()
