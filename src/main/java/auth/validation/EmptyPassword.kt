/*
 * Password outcome returned when the entered password is an empty string.
 */
package auth.validation

object EmptyPassword : PasswordValidation()
