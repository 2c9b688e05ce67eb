/*
 * Closed set of sign-in failures that callers can match exhaustively.
 */
package com.midelin.app.login.api.signin

sealed class SignInError
