package app.di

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
import app.ui.extensions.empty
import retrofit2.adapter.rxjava2.Result
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

/**
 * Retrofit service interface for the community backend.
 *
 * All paths are relative to the Retrofit base URL. All methods return RxJava single values.
 */
interface FandomService {

    // ── Interests ──────────────────────────────────────────────────────────────

    /**
     * Fetches the available interests.
     */
    @GET("interests")
    fun getInterests(
        @Query("includeTestInterests") includeTestInterests: Boolean,
    ): Single<Response<InterestsResponse>>

    /**
     * Fetches a single interest by its id.
     */
    @GET("interests/{id}")
    fun getInterestDetails(
        @Path("id") interestId: String,
        @Query("includeTestInterests") includeTestInterests: Boolean,
    ): Single<Response<InterestDetailsResponse>>

    /**
     * Follows the interests described by [payload].
     */
    @POST("interests/follow")
    fun followInterests(@Body payload: InterestsFollowPayload): Single<Response<Void>>

    // ── Wiki ───────────────────────────────────────────────────────────────────

    /**
     * Returns a random article of the wiki [wikiId].
     */
    @GET("random/{wikiId}")
    fun getRandomArticle(
        @Path("wikiId") wikiId: String,
    ): Single<Response<RandomArticle>>

    /**
     * Returns recently changed articles for the given [wikiId].
     */
    @GET("media-wiki/recent-changes")
    fun getRecentArticles(
        @Query("wikiId") wikiId: String,
    ): Single<Response<List<RecentArticle>>>

    /**
     * Returns the curated items of the wiki [wikiId].
     */
    @GET("curated/{wikiId}")
    fun getCuratedItems(
        @Path("wikiId") wikiId: String,
    ): Single<Result<List<CuratedItem>>>

    /**
     * Fetches a page of articles for a category on the wiki, using offset-based pagination.
     *
     * @param wikiId      The wiki identifier.
     * @param category    Category name to filter by.
     * @param namespaces  MediaWiki namespace filter.
     * @param offset      Pagination token of the next page; null for the first page.
     */
    @GET("media-wiki/articles")
    fun getArticlesList(
        @Query("wikiId") wikiId: String,
        @Query("category") category: String,
        @Query("namespaces") namespaces: String = String.empty,
        @Query("offset") offset: String? = null,
    ): Single<Response<ArticlesListResponse>>

    /**
     * Fetches article abstracts and images in bulk.
     *
     * @param wikiId         The wiki identifier.
     * @param articleIds     The article IDs to fetch.
     * @param abstractLength Max characters for the abstract.
     * @param width          Requested image width in pixels.
     * @param height         Requested image height in pixels.
     */
    @GET("media-wiki/article-details")
    fun getArticleDetails(
        @Query("wikiId") wikiId: String,
        @Query("articleIds") articleIds: String,
        @Query("abstractLength") abstractLength: Int,
        @Query("width") width: Int,
        @Query("height") height: Int,
    ): Single<Response<ArticlesDetailsResponse>>

    /**
     * Fetches the curated content of the given wiki section.
     */
    @GET("media-wiki/curated-content")
    fun getCuratedContent(
        @Query("wikiId") wikiId: String,
        @Query("section") section: String,
    ): Single<Response<CuratedContentResponse>>

    /**
     * Fetches the top articles of a wiki.
     */
    @GET("media-wiki/top-articles")
    fun getTopArticles(
        @Query("wikiId") wikiId: String,
        @Query("limit") limit: Int,
        @Query("namespaces") namespaces: String,
    ): Single<Response<TopArticlesResponse>>

    /**
     * Fetches the profile of the currently signed-in user.
     */
    @GET("profile/me")
    fun getMyProfile(
        @Query("includeTestInterests") includeTestInterests: Boolean,
    ): Single<Response<ProfileResponse>>

    /**
     * Fetches the public profile of any user by id.
     */
    @GET("profile/user/{userId}")
    fun getUserProfile(
        @Path("userId") userId: String,
        @Query("includeTestInterests") includeTestInterests: Boolean,
    ): Single<Response<ProfileResponse>>

    /**
     * Fetches article info for an article URL.
     */
    @GET("article-info")
    fun getArticleInfo(
        @Query("url") url: String,
    ): Single<Response<ArticleInfo>>

    /**
     * Resolves a URL into a deeplink.
     */
    @GET("deeplink")
    fun resolveDeeplink(
        @Query("url") url: String,
    ): Single<Response<DeeplinkResponse>>

    // ── Global fandom search ───────────────────────────────────────────────────

    /**
     * Unified search for the given content type, paged.
     */
    @GET("unified-search")
    fun searchGlobal(
        @Query("query") query: String,
        @Query("language") language: String?,
        @Query("content-type") contentType: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Single<Response<GlobalSearchListResponseDTO>>

    // ── Search suggestions ─────────────────────────────────────────────────────

    /**
     * Fetches autocomplete suggestions for a wiki-scoped query.
     */
    @GET("media-wiki/search-suggestions")
    fun getSearchSuggestions(
        @Query("wikiId") wikiId: String,
        @Query("query") query: String,
    ): Single<Response<SearchSuggestionsResponse>>

    // ── Wiki search ───────────────────────────────────────────────────────────

    /**
     * Wiki-scoped full-text search.
     *
     * @param batch      Page number of the results.
     * @param namespaces MediaWiki namespace filter.
     */
    @GET("media-wiki/search")
    fun searchWiki(
        @Query("wikiId") wikiId: String,
        @Query("query") query: String,
        @Query("batch") batch: Int,
        @Query("limit") limit: Int,
        @Query("namespaces") namespaces: String,
    ): Single<Response<SearchResponse>>

    // ── Global unified search summary ─────────────────────────────────────────

    /**
     * Summary of the unified search results for a query.
     */
    @GET("unified-search/summary")
    fun getGlobalSearchSummary(
        @Query("query") query: String,
        @Query("language") language: String,
    ): Single<Response<GlobalSearchListSummaryResponseDTO>>
}
