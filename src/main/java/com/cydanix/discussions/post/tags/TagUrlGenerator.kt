package com.cydanix.discussions.post.tags

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Inject

class TagUrlGenerator @Inject constructor() {

    fun getTagUrlFromArticleUrl(url: String): String? {
        // The first path segment that is exactly "wiki" becomes "f/t" and the query is dropped.
        // Returns null if the result doesn't parse as an http or https URL.
        val replaced = url.replaceFirst(Regex("(?<=[^/]/)wiki(?=[/?#]|$)"), "f/t")
        val httpUrl = replaced.toHttpUrlOrNull()
        if (httpUrl != null) {
            return httpUrl.newBuilder()
                    .query(null)
                    .build()
                    .toString()
        }

        return null
    }
}
