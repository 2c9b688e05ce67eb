/*
 * Password outcome for a non-empty password that differs from the username.
 */
package auth.validation

object ValidPassword : PasswordValidation()
