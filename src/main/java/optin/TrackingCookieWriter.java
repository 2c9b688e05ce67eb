/*
 * Writes the opt-in answer as a tracking-opt-in-status cookie, valued accepted or rejected, into
 * the WebView CookieManager so web content loaded afterwards can read it.
 */
package optin;

import android.webkit.CookieManager;

public class TrackingCookieWriter {

    private final CookieManager cookieManager;

    public TrackingCookieWriter(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    public void setOptInCookies(boolean optInCookie) {
        String optInCookieValue = optInCookie ? "accepted" : "rejected";
        // Each cookie names a leading-dot domain and path=/, so it covers that domain's subdomains
        // and every path; both fixed hosts get the same value.
        String optInCookieString = String.format("tracking-opt-in-status=%s; domain=%s; path=/", optInCookieValue, ".site-one.example");
        cookieManager.setCookie("www.site-one.example", optInCookieString);
        optInCookieString = String.format("tracking-opt-in-status=%s; domain=%s; path=/", optInCookieValue, ".site-two.example");
        cookieManager.setCookie("www.site-two.example", optInCookieString);
    }

    public void setOptInCookie(boolean optInCookie, String urlTemplate, String domain) {
        String optInCookieValue = optInCookie ? "accepted" : "rejected";
        String optInCookieString = String.format("tracking-opt-in-status=%s; domain=%s; path=/", optInCookieValue, domain);
        cookieManager.setCookie(urlTemplate, optInCookieString);
    }
}
