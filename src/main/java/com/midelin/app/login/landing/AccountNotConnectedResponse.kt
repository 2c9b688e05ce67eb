/*
 * Field-less token-request result meaning the social account is not linked.
 */
package com.midelin.app.login.landing

object AccountNotConnectedResponse : TokenResponse()
