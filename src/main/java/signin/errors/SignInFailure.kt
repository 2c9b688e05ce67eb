package signin.errors

/**
 * Failure outcomes of the sign-in flow.
 */
sealed class SignInFailure
