/*
 * Result when sign-in or the connect call answers HTTP 401.
 */
package com.midelin.app.login.social.connect

object SocialInvalidCredentials : SocialConnectResponse()
