/*
 * Sealed root of sign-up outcomes, so a when expression over it can cover every subclass
 * exhaustively.
 */
package com.midelin.app.login.signup

sealed class SignUpResult
