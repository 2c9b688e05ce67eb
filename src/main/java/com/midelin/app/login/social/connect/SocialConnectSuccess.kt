/*
 * Successful link, carrying the sign-in data to store as the session.
 */
package com.midelin.app.login.social.connect

import com.midelin.authorization.data.UserAuthData

data class SocialConnectSuccess(val userAuthData: UserAuthData) : SocialConnectResponse()
