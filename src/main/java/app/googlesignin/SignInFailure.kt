/*
 * A single shared value for every sign-in that yields no usable account.
 */
package app.googlesignin

object SignInFailure : SignInResult()
