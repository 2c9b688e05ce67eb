package com.midelin.app.login.social.connect

import com.midelin.app.login.UserAuthData

/**
 * Holds the auth data the presenter stores as the signed-in state.
 */
data class SocialConnectSuccess(val userAuthData: UserAuthData) : SocialConnectResponse()
