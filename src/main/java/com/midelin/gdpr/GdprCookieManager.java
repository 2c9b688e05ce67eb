/*
 * Writes the tracking opt-in status cookie into the Android WebView CookieManager, mapping true to
 * accepted and false to rejected. One method stores the cookie for two fixed hosts, each with its
 * own domain attribute. The other method stores it for a URL and domain the caller passes in.
 */
package com.midelin.gdpr;

import android.webkit.CookieManager;

public class GdprCookieManager {

    private static final String FANDOM_DOMAIN = ".midelin.com";
    private static final String WIKIA_DOMAIN = ".cydanix.com";
    private static final String FANDOM_URL = "www.midelin.com";
    private static final String WIKIA_URL = "www.cydanix.com";
    private static final String COOKIE_PATTERN = "tracking-opt-in-status=%s; domain=%s; path=/";

    private static final String ACCEPTED = "accepted";
    private static final String REJECTED = "rejected";

    private final CookieManager cookieManager;

    public GdprCookieManager(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    /**
     * Sets the same status under both domains. For example, true gives
     * "tracking-opt-in-status=accepted; domain=.cydanix.com; path=/".
     */
    public void setTrackingOptInStatusCookie(boolean value) {
        String status;
        if (value) {
            status = ACCEPTED;
        } else {
            status = REJECTED;
        }
        // The status is formatted once per host because the domain attribute is part of each
        // cookie string.
        String wikiaCookie = String.format(COOKIE_PATTERN, status, WIKIA_DOMAIN);
        cookieManager.setCookie(WIKIA_URL, wikiaCookie);

        String fandomCookie = String.format(COOKIE_PATTERN, status, FANDOM_DOMAIN);
        cookieManager.setCookie(FANDOM_URL, fandomCookie);
    }

    /**
     * Example: false with domain D gives "tracking-opt-in-status=rejected; domain=D; path=/",
     * which is stored under the given url.
     */
    public void setTrackingOptInStatusCookieForUrl(boolean value, String url, String domain) {
        String status = value ? ACCEPTED : REJECTED;
        String cookie = String.format(COOKIE_PATTERN, status, domain);

        cookieManager.setCookie(url, cookie);
    }
}
