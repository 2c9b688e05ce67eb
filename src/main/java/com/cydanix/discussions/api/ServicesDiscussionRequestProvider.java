/*
 * Retrofit declarations for service endpoints addressed by path segments rather than a wiki
 * header: a user's permissions within a wiki and scope, following or unfollowing an item, and Open
 * Graph data for a link.
 */
package com.cydanix.discussions.api;

import com.cydanix.discussions.data.FollowPayload;
import com.cydanix.discussions.data.OpenGraph;
import com.cydanix.discussions.data.permission.UserPermissions;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServicesDiscussionRequestProvider {

    /**
     * The user id goes in the uid query parameter, and the response is decoded as a list.
     */
    @GET("user-permissions/permissions/wiki/{wikiId}/scope/{scope}/bulkUsers")
    Observable<Response<List<UserPermissions>>> getUserPermission(@Path("wikiId") String wikiId, @Path("scope") String scope, @Query("uid") String userId);

    @PUT("following/followers/{followerId}/type/{type}/items/{itemId}")
    Observable<Response<Void>> follow(@Path("followerId") String followerId,
                                      @Path("type") String type,
                                      @Path("itemId") String itemId,
                                      @Body FollowPayload payload);

    @HTTP(method = "DELETE", path = "following/followers/{followerId}/type/{type}/items/{itemId}", hasBody = true)
    Observable<Response<Void>> unfollow(@Path("followerId") String followerId,
                                        @Path("type") String type,
                                        @Path("itemId") String itemId,
                                        @Body FollowPayload payload);

    /**
     * The url is sent as the uri query parameter and encoded by Retrofit.
     */
    @GET("opengraph/data")
    Observable<Response<OpenGraph>> getOpenGraph(@Query("uri") String url);
}
