package auth.validation

/**
 * The email doesn't look like an address; error is the message to show.
 */
data class EmailError(val error: String) : EmailValidation()
