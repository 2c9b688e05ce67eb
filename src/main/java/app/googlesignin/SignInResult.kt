/*
 * Closed root of sign-in outcomes, so that when checks over its subclasses can be exhaustive.
 */
package app.googlesignin

sealed class SignInResult
