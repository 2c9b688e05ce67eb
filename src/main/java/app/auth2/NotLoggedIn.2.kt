package app.auth2

/**
 * Singleton returned for an HTTP 401 sign-in response; carries no data.
 */
object NotLoggedIn : SignInResult()
