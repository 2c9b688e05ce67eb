/*
 * Models each in-app destination as a case of a sealed hierarchy, so a `when` over Deeplink can
 * cover every case without an else branch. Each data subclass holds only the fields its
 * destination needs. Moshi codegen adapters map those fields to the JSON keys named in @Json. Wiki
 * is not a Deeplink itself; WikiArticle and WikiCategory both embed it.
 */
package com.midelin.app.deeplink.model

import com.midelin.app.api.feed.FeedItemDTO
import com.midelin.app.api.interests.InterestThemeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Internal deeplink model classes.
 */
sealed class Deeplink {
    /**
     * Not a Deeplink subclass: it is a nested value shared by WikiArticle and WikiCategory. Both
     * namespace lists are nullable without defaults, so absent keys decode to null rather than an
     * empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Wiki(
        @Json(name = "wikiId")
        val wikiId: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "url") val url: String,
        @Json(name = "articleNamespaces")
        val articleNamespaces: List<Int>?,
        @Json(name = "categoryNamespaces")
        val categoryNamespaces: List<Int>?
    )

    @JsonClass(generateAdapter = true)
    data class WikiArticle(
        @Json(name = "wiki") val wiki: Wiki,
        @Json(name = "title") val title: String
    ) : Deeplink()

    @JsonClass(generateAdapter = true)
    data class WikiMainPage(
        @Json(name = "languageCode") val languageCode: String,
        @Json(name = "interestId") val interestId: String
    ) : Deeplink()

    @JsonClass(generateAdapter = true)
    data class WikiCategory(
        @Json(name = "wiki") val wiki: Wiki,
        @Json(name = "name") val name: String
    ) : Deeplink()

    /**
     * With codegen, a missing fromPush or pushRequestId takes its default (false, null). A missing
     * required non-null field such as postId makes the generated adapter throw instead.
     */
    @JsonClass(generateAdapter = true)
    data class DiscussionPost(
        @Json(name = "siteId") val siteId: String,
        @Json(name = "baseUrl") val baseUrl: String,
        @Json(name = "interestName") val interestName: String,
        @Json(name = "postId") val postId: String,
        @Json(name = "fromPush") val fromPush: Boolean = false,
        @Json(name = "pushRequestId") val pushRequestId: String? = null
    ) : Deeplink()

    /**
     * Same fields as DiscussionPost plus replyId, with the same defaulting for the push fields.
     */
    @JsonClass(generateAdapter = true)
    data class DiscussionPostReply(
        @Json(name = "siteId") val siteId: String,
        @Json(name = "baseUrl") val baseUrl: String,
        @Json(name = "interestName") val interestName: String,
        @Json(name = "postId") val postId: String,
        @Json(name = "replyId") val replyId: String,
        @Json(name = "fromPush") val fromPush: Boolean = false,
        @Json(name = "pushRequestId") val pushRequestId: String? = null
    ) : Deeplink()

    /**
     * categories and sortType decode to null when absent, so callers must handle null as well as
     * an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class DiscussionPostList(
        @Json(name = "siteId") val siteId: String,
        @Json(name = "baseUrl") val baseUrl: String,
        @Json(name = "interestName") val interestName: String,
        @Json(name = "interestId") val interestId: String,
        @Json(name = "categories") val categories: List<String>?,
        @Json(name = "sortType") val sortType: String?,
    ) : Deeplink()

    @JsonClass(generateAdapter = true)
    data class Tag(
        @Json(name = "siteId") val siteId: String,
        @Json(name = "baseUrl") val baseUrl: String,
        @Json(name = "interestName") val interestName: String,
        @Json(name = "articleId") val articleId: String,
        @Json(name = "articleTitle") val articleTitle: String,
        @Json(name = "interestThemeResponse") val interestThemeResponse: InterestThemeResponse?,
    ) : Deeplink()

    @JsonClass(generateAdapter = true)
    data class UserProfile(
        @Json(name = "siteId") val siteId: String,
        @Json(name = "userId") val userId: String
    ) : Deeplink()

    @JsonClass(generateAdapter = true)
    data class FandomTopic(@Json(name = "interestId") val interestId: String) : Deeplink()

    /**
     * Both FandomArticle and CuratedArticle pair an articleSlug with a fallbackUrl. FandomArticle
     * also carries the full FeedItemDTO.
     */
    @JsonClass(generateAdapter = true)
    data class FandomArticle(
        @Json(name = "feedItemDTO") val feedItemDTO: FeedItemDTO,
        @Json(name = "articleSlug") val articleSlug: String,
        @Json(name = "fallbackUrl") val fallbackUrl: String
    ) : Deeplink()

    @JsonClass(generateAdapter = true)
    data class CuratedArticle(
        @Json(name = "articleSlug") val articleSlug: String,
        @Json(name = "fallbackUrl") val fallbackUrl: String
    ) : Deeplink()

    object EmptyDeeplink : Deeplink()

    object StubDeeplink : Deeplink()
}
