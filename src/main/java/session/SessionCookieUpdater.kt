/*
 * Writes web view cookies for a URL's domain. syncSessionCookie blocks until the session
 * repository emits, sets the session cookie only for a UserAuthData user, and then always sets a
 * hidden smart-banner cookie. Nothing is written when the URL parser returns null.
 */
package session

import app.core.UrlParser
import app.session.UserSessionRepository
import com.midelin.authorization.data.UserAuthData
import com.midelin.authorization.data.UserData

class SessionCookieUpdater(
    private val urlHelper: UrlParser,
    private val loginStateManager: UserSessionRepository,
    private val androidCookieManager: WebCookieWriter
) {

    private fun setSessionCookie(url: String, session: String) {
        urlHelper.parse(url)?.let { domainData ->
            androidCookieManager.setCookie(
                domainData.url,
                "fandom_session=$session; path=/; domain=${domainData.domain}"
            )
        }
    }

    private fun setSmartBannerCookie(url: String) {
        urlHelper.parse(url)?.let { domainData ->
            androidCookieManager.setCookie(
                domainData.url,
                "fandom_smart_banner={\"hidden\":true}; path=/; domain=${domainData.domain}"
            )
        }
    }

    fun clearSessionCookie(url: String) {
        // Clearing writes the literal two-quote value rather than an empty value.
        setSessionCookie(url, "''")
    }

    fun syncSessionCookie(url: String) {
        val userDataSubject: UserData? = loginStateManager.getUserDataSubject().blockingFirst()
        if (userDataSubject is UserAuthData) {
            // A signed-in user without a session value gets an empty cookie value.
            setSessionCookie(url, userDataSubject.fandomSession ?: "")
        }
        setSmartBannerCookie(url)
    }

}
