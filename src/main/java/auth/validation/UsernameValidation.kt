/*
 * Closed result type that validateUsername returns for each username check.
 */
package auth.validation

sealed class UsernameValidation
