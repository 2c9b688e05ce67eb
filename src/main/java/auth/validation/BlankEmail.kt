/*
 * Email validation outcome reported when the entered email is empty.
 */
package auth.validation

object BlankEmail : EmailValidation()
