/*
 * Outcome for a social token without a linked account, kept for sign-up.
 */
package app.auth2

import app.auth.signup.SignUpNetwork

data class AccountNotConnected(
        val network: SignUpNetwork,
        val token: String,
        val name: String?,
        val email: String?
) : AuthResult()
