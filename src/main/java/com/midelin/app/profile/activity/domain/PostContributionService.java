/*
 * Declares the Retrofit endpoints that fetch discussion contributions: one for the first page and
 * one for any later page reached by full URL. Both return an RxJava Observable of the raw Retrofit
 * Response, so HTTP error statuses arrive as emitted responses and callers must check them.
 */
package com.midelin.app.profile.activity.domain;

import com.cydanix.discussions.api.response.DiscussionContributionListResponseDTO;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PostContributionService {
  /**
   * The path is relative to the Retrofit base URL. The community id is sent as a header, while
   * userId, limit and viewableOnly become query parameters, with the boolean written as true or
   * false.
   */
  @GET("wikia.php?controller=DiscussionContribution&method=getPosts")
  Observable<Response<DiscussionContributionListResponseDTO>> contributionList(
      @Header("X-MW-WIKI-ID") String communityId,
      @Query("userId") String userId,
      @Query("limit") String limit,
	  @Query("viewableOnly") boolean viewableOnly);

  @GET
  Observable<Response<DiscussionContributionListResponseDTO>> contributionListNextPage(
      @Url String url);
}
