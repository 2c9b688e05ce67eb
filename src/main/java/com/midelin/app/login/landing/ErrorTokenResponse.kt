/*
 * Field-less token-request result, which the provider turns into StatusUnknown.
 */
package com.midelin.app.login.landing

object ErrorTokenResponse : TokenResponse()
