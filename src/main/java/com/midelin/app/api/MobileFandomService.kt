/*
 * Declares the Retrofit HTTP endpoints for profiles, interests, deeplinks, article info, unified
 * search and MediaWiki-backed content. Each method returns an RxJava Single that sends nothing
 * until it is subscribed. Most wrap the body in a Response, so non-2xx statuses arrive as values
 * to check with isSuccessful, while transport failures become Single errors. Paths are relative,
 * so the base URL of the Retrofit instance decides which host is called.
 */
package com.midelin.app.api

import com.midelin.app.api.articleinfo.ArticleInfo
import com.midelin.app.api.deeplink.DeeplinkResponse
import com.midelin.app.api.interests.InterestDetailsResponse
import com.midelin.app.api.interests.InterestsFollowPayload
import com.midelin.app.api.interests.InterestsResponse
import com.midelin.app.api.wiki.ArticlesListResponse
import com.midelin.app.api.wiki.CuratedContentResponse
import com.midelin.app.api.wiki.CuratedItem
import com.midelin.app.api.wiki.ProfileResponse
import com.midelin.app.api.wiki.RandomArticle
import com.midelin.app.api.wiki.RecentArticle
import com.midelin.app.search.domain.GlobalSearchListResponseDTO
import com.midelin.app.search.domain.GlobalSearchListSummaryResponseDTO
import com.midelin.app.wiki.api.model.ArticlesDetailsResponse
import com.midelin.app.wiki.api.model.SearchResponse
import com.midelin.app.wiki.api.model.SearchSuggestionsResponse
import com.midelin.app.wiki.api.model.TopArticlesResponse
import com.cydanix.commons.extensions.EMPTY

import io.reactivex.Single

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MobileFandomService {

    /**
     * includeTestInterests is sent as a literal true or false query value on each profile and
     * interests call.
     */
    @GET("profile/me")
    fun currentUserProfile(@Query("includeTestInterests") includeTestInterests: Boolean): Single<Response<ProfileResponse>>

    @GET("profile/user/{userId}")
    fun userProfile(
        @Path("userId") userId: String,
        @Query("includeTestInterests") includeTestInterests: Boolean
    ): Single<Response<ProfileResponse>>

    @GET("interests")
    fun interests(@Query("includeTestInterests") includeTestInterests: Boolean): Single<Response<InterestsResponse>>

    @GET("interests/{id}")
    fun interestDetails(
        @Path("id") id: String,
        @Query("includeTestInterests") includeTestInterests: Boolean
    ): Single<Response<InterestDetailsResponse>>

    /**
     * Void means only the status matters, and the body of a successful response is null.
     */
    @POST("interests/follow")
    fun followInterests(@Body interestsFollowPayload: InterestsFollowPayload): Single<Response<Void>>

    @GET("random/{wikiId}")
    fun randomArticle(@Path("wikiId") wikiId: String): Single<Response<RandomArticle>>

    @GET("deeplink")
    fun deeplink(@Query("url") url: String): Single<Response<DeeplinkResponse>>

    @GET("article-info")
    fun articleInfo(@Query("url") url: String): Single<Response<ArticleInfo>>

    /**
     * Unlike the other methods this returns Result, so network failures arrive as Result.error
     * values and the Single does not error. Callers must check isError before reading the
     * response.
     */
    @GET("curated/{wikiId}")
    fun curated(@Path("wikiId") wikiId: String): Single<Result<List<CuratedItem>>>

    /**
     * Unless the caller overrides them, page=0 and limit=3 are sent. contentType goes out under
     * the hyphenated content-type key.
     */
    @GET("unified-search")
    fun search(
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("content-type") contentType: String,
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int = 3
    ): Single<Response<GlobalSearchListResponseDTO>>

    @GET("unified-search/summary")
    fun searchSummary(
        @Query("query") query: String,
        @Query("language") language: String
    ): Single<Response<GlobalSearchListSummaryResponseDTO>>

    @GET("media-wiki/top-articles")
    fun getTopArticles(
        @Query("wikiId") wikiId: String,
        @Query("limit") limit: Int,
        @Query("namespaces") namespaces: String,
    ): Single<Response<TopArticlesResponse>>

    @GET("media-wiki/search-suggestions")
    fun getSearchSuggestions(
        @Query("wikiId") wikiId: String,
        @Query("query") query: String
    ): Single<Response<SearchSuggestionsResponse>>

    @GET("media-wiki/search")
    fun getSearchResult(
        @Query("wikiId") wikiId: String,
        @Query("query") query: String,
        @Query("batch") batch: Int,
        @Query("limit") limit: Int,
        @Query("namespaces") namespaces: String
    ): Single<Response<SearchResponse>>

    /**
     * The Kotlin parameter linesCount is sent under the abstractLength key. width and height go
     * out as plain query values.
     */
    @GET("media-wiki/article-details")
    fun getArticlesDetails(
        @Query("wikiId") wikiId: String,
        @Query("articleIds") articleIds: String,
        @Query("abstractLength") linesCount: Int,
        @Query("width") width: Int,
        @Query("height") height: Int,
    ): Single<Response<ArticlesDetailsResponse>>


    @GET("media-wiki/articles")
    fun getArticlesList(
        @Query("wikiId") wikiId: String,
        @Query("category") category: String,
        @Query("namespaces") namespaces: String = String.EMPTY,
        @Query("offset") offset: String? = null,
    ): Single<Response<ArticlesListResponse>>

    /**
     * Here the body is a bare JSON list rather than a wrapper object.
     */
    @GET("media-wiki/recent-changes")
    fun getRecentArticles(
        @Query("wikiId") wikiId: String,
    ): Single<Response<List<RecentArticle>>>

    @GET("media-wiki/curated-content")
    fun getCuratedContentList(
        @Query("wikiId") wikiId: String,
        @Query("section") section: String,
    ): Single<Response<CuratedContentResponse>>
}
