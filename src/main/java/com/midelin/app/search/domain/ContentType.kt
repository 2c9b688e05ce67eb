/*
 * Search content categories, each with the key string sent to search.
 */
package com.midelin.app.search.domain

enum class ContentType(val key: String) {
    ARTICLES("articles"),
    NEWS_AND_STORIES("news-and-stories"),
    FANDOMS("fandoms")
}
