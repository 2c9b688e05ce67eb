package auth.validation

/**
 * The password was refused; error is the message to show.
 */
data class PasswordError(val error: String) : PasswordValidation()
