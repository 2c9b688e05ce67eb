/*
 * Writes login and banner cookies into the Android cookie store for a page URL. Every write goes
 * through urlHelper.getDataForFandomUrl, and each setter does nothing when that returns null.
 * Otherwise the cookie is set for the returned url and domain with path /.
 */
package com.midelin.app.webview

import com.midelin.app.login.UserAuthData
import com.midelin.app.login.UserData
import com.midelin.app.login.manager.LoginStateManager
import com.cydanix.commons.utils.UrlHelper
import javax.inject.Inject

class CuratedWebViewCookieManager @Inject constructor(
    private val urlHelper: UrlHelper,
    private val loginStateManager: LoginStateManager,
    private val androidCookieManager: AndroidCookieManager
) {

    fun setCookieForUrl(url: String) {
        // blockingFirst blocks the calling thread until the login state stream emits.
        val userData: UserData = loginStateManager.userStateObserver().blockingFirst()

        if (userData is UserAuthData) {

            val fandomSession = userData.fandomSession

            // A session cookie takes precedence. The access token is written only when there is no
            // session, and signed-out users get no auth cookie.
            if (fandomSession != null) {
                setFandomSessionCookie(url, fandomSession)
            } else {
                setAccessTokenCookie(url, userData.authToken)
            }
        }

        // Set on every call, whether the user is signed in or not.
        setSmartBannerCookie(url)
    }

    fun clearCookieForUrl(url: String) {
        // Overwrites both auth cookies with a placeholder value
        setAccessTokenCookie(url, "''")
        setFandomSessionCookie(url, "''")
    }

    fun getFandomAuthValue(): String? {
        val data: UserData = loginStateManager.userStateObserver().blockingFirst()

        return when (data) {
            is UserAuthData -> data.fandomAuthValue
            else -> null
        }
    }

    private fun setAccessTokenCookie(url: String, accessToken: String) {
        urlHelper.getDataForFandomUrl(url)?.let {
            androidCookieManager.setCookie(it.url, "access_token=$accessToken; path=/; domain=${it.domain}")
        }
    }

    private fun setFandomSessionCookie(url: String, fandomSession: String) {
        urlHelper.getDataForFandomUrl(url)?.let {
            androidCookieManager.setCookie(it.url, "fandom_session=$fandomSession; path=/; domain=${it.domain}")
        }
    }

    private fun setSmartBannerCookie(url: String) {
        urlHelper.getDataForFandomUrl(url)?.let {
            androidCookieManager.setCookie(it.url, "fandom_smart_banner={\"hidden\":true}; path=/; domain=${it.domain}")
        }
    }
}
