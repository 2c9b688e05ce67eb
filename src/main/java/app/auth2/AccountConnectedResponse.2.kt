/*
 * Successful sign-in result holding the access token, user id, expiry time and session token.
 */
package app.auth2

class AccountConnectedResponse(
    val accessToken: String,
    val userId: String,
    val expiresAt: Long,
    val fandomSession: String
) : SignInResult()
