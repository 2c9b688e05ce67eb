/*
 * Sets one cookie, then flushes the cookie store so the write is persisted at once.
 */
package session

import android.webkit.CookieManager

class WebCookieWriter(private val cookieManager: CookieManager) {

	fun setCookie(url: String, value: String) {
		cookieManager.setCookie(url, value)
		cookieManager.flush()
	}
}
