package app.googlesignin

/**
 * A Google account that signed in: its id token, e-mail and display name.
 */
data class SignInSuccess(val token: String, val email: String, val name: String) : SignInResult()
