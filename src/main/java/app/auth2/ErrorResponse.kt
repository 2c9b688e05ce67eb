package app.auth2

/**
 * Sign-in reply for a failed request. Both repository flows map it to StatusUnknown.
 * Singleton for any sign-in outcome that is neither success nor 401.
 */
object ErrorResponse : SignInResult()
