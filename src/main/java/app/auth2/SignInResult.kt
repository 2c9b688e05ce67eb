package app.auth2

/**
 * Sealed, so a when over results can cover every subclass without an else.
 */
sealed class SignInResult
