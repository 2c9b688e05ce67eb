/*
 * Username outcome carrying the checked name and a resolved error message.
 */
package auth.validation

data class UsernameError(
    val username: String,
    val error: String?
) : UsernameValidation()
