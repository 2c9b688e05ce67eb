/*
 * Sealed base for every outcome AuthRepository returns to the login flow.
 */
package app.auth2

sealed class AuthResult
