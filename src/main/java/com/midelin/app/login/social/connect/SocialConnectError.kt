/*
 * Singleton response that the error parser maps to the generic registration message.
 */
package com.midelin.app.login.social.connect

internal object SocialConnectError : SocialConnectResponse()
