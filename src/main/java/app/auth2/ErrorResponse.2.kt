package app.auth2

/**
 * Singleton for any sign-in outcome that is neither success nor 401.
 */
object ErrorResponse : SignInResult()
