/*
 * Rewrites article links on the app's own hosts to the mobile-apps path. The new URL uses a host
 * chosen by a developer preference, is forced to https and carries the scroll offset as a query
 * parameter. Links that fail to parse or belong to other hosts are returned as given.
 */
package com.midelin.app.webview.original

import com.midelin.app.api.DevOptionsPreferences

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Substring match, so any subdomain, or any host merely containing either text, counts.
 */
private fun HttpUrl.isFandomHost(): Boolean {
    return host.contains("midelin.com") || host.contains("fandom.cydanix.com")
}

class ArticleUrlGenerator(private val preferences: DevOptionsPreferences) {
    // Fandom article URLs are redirected to their mobile-apps variant; other URLs pass through unchanged.
    fun generate(originalUrl: String, topOffset: Int): String {
        var url = originalUrl

        val uri = originalUrl.toHttpUrlOrNull()
        if (uri?.isFandomHost() == true) {
            val originalPath = uri.encodedPath
            // Replaces the first "articles" in the path: /articles/x becomes /mobile-apps/articles/x.
            val path = originalPath.replaceFirst("articles", "mobile-apps/articles")
            val httpUrl = uri.newBuilder().scheme("https")
                .host(fandomHost())
                .encodedPath(path)
                .addQueryParameter("top_offset", topOffset.toString())
                .build()
            url = httpUrl.toString()
        }
        return url
    }

    private fun fandomHost(): String {
        return if (preferences.isProviderDev) {
            "stable.staging.example"
        } else {
            "www.midelin.com"
        }
    }
}
