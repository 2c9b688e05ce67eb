package app.auth2

/**
 * Sign-in reply meaning the token has no linked account. It leads to AccountNotConnected.
 */
object NotLoggedIn : SignInResult()
