/*
 * Email outcome returned when the address matches the email pattern.
 */
package auth.validation

object ValidEmail : EmailValidation()
