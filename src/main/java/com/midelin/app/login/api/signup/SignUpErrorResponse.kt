/*
 * Closed set of sign-up error outcomes that the response parser produces.
 */
package com.midelin.app.login.api.signup

sealed class SignUpErrorResponse
