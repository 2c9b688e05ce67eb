package auth.validation

/**
 * The server can give this username to a new account.
 */
data class UsernameAvailableResult(val username: String) : UsernameValidation()
