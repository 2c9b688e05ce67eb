package app.auth2

/**
 * Sign-in reply for a failed request. Both repository flows map it to StatusUnknown.
 */
object ErrorResponse : SignInResult()
