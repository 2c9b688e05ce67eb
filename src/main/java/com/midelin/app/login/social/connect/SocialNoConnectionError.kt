/*
 * Result for failures that happen while the device reports being offline.
 */
package com.midelin.app.login.social.connect

object SocialNoConnectionError : SocialConnectResponse()
