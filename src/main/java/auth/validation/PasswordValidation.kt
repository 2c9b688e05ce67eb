/*
 * Closed result type that validatePassword returns for each password check.
 */
package auth.validation

sealed class PasswordValidation
