/*
 * Closed result type that validateEmail returns for each email check.
 */
package auth.validation

sealed class EmailValidation
