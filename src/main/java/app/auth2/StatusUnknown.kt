/*
 * Outcome when sign-in or attribute lookup fails, keeping which network.
 */
package app.auth2

import app.auth.signup.SignUpNetwork

data class StatusUnknown(val network: SignUpNetwork) : AuthResult()
