/*
 * Singleton response that the error parser maps to the already-linked message.
 */
package com.midelin.app.login.social.connect

internal object SocialAlreadyConnected : SocialConnectResponse()
