/*
 * Holds the optional values a deeplink can carry as one record that Moshi maps to and from JSON.
 * These include ids, titles, urls, a language code, categories and nested wiki, theme and story
 * objects. Every property is nullable and defaults to null, so any subset of keys can be present.
 */
package com.midelin.app.deeplink.model

import com.midelin.app.api.feed.FeedItemDTO
import com.midelin.app.api.interests.InterestThemeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeeplinkData(
    @Json(name = "siteId")
    val siteId: String? = null,

    @Json(name = "userId")
    val userId: String? = null,

    @Json(name = "postId")
    val postId: String? = null,

    @Json(name = "replyId")
    val replyId: String? = null,

    @Json(name = "interestId")
    val interestId: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "interestName")
    val interestName: String? = null,

    @Json(name = "sortType")
    val sortType: String? = null,

    @Json(name = "articleSlug")
    val articleSlug: String? = null,

    @Json(name = "baseUrl")
    val baseUrl: String? = null,

    @Json(name = "fallbackUrl")
    val fallbackUrl: String? = null,

    @Json(name = "languageCode")
    val languageCode: String? = null,

    @Json(name = "categories")
    val categories: List<String>? = null,

    @Json(name = "wiki")
    val wiki: Deeplink.Wiki? = null,

    @Json(name = "articleId")
    val articleId: String? = null,

    @Json(name = "articleTitle")
    val articleTitle: String? = null,

    @Json(name = "theme")
    val theme: InterestThemeResponse? = null,

    @Json(name = "story")
    val story: FeedItemDTO? = null
)
