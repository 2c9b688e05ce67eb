package app.auth2

/**
 * Sign-in reply meaning the token has no linked account. It leads to AccountNotConnected.
 * Singleton returned for an HTTP 401 sign-in response; carries no data.
 */
object NotLoggedIn : SignInResult()
