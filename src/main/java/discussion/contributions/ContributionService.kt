/*
 * Declares the Retrofit calls for contribution pages. Each call returns a whole Response in an
 * Observable, so HTTP failures arrive as values that are checked with isSuccessful. fetchPosts
 * requests the first page, scoped by a site-id header. fetchUrl requests any absolute page link.
 */
package discussion.contributions

import com.cydanix.discussions.api.response.DiscussionContributionListResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Observable

interface ContributionService {

    @GET
    fun fetchUrl(@Url url: String): Observable<Response<DiscussionContributionListResponseDTO>>

    @GET("wikia.php?controller=DiscussionContribution&method=getPosts")
    fun fetchPosts(@Header("X-MW-WIKI-ID") siteId: String,
                   @Query("userId") userId: String,
                   @Query("limit") limit: String,
                   @Query("viewableOnly") viewableOnly: Boolean): Observable<Response<DiscussionContributionListResponseDTO>>
}
