/*
 * Declares a Retrofit interface for social services: Open Graph lookup for a URI, following and
 * unfollowing items, and bulk permission reads.
 */
package social.api;

import com.cydanix.discussions.data.FollowPayload;
import com.cydanix.discussions.data.OpenGraph;
import com.cydanix.discussions.data.permission.UserPermissions;

import retrofit2.Response;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface SocialApi {
    @GET("opengraph/data")
    Observable<Response<OpenGraph>> getOpenGraph(@Query("uri") String basePath);


    /**
     * Follower, item type and item id fill the path, and the payload travels as the body.
     */
    @PATCH("following/followers/{followerId}/type/{type}/items/{itemId}")
    Observable<Response<Void>> followItem(@Path("followerId") String userId, @Path("type") String type,
                                    @Path("itemId") String wikiId, @Body FollowPayload payload);


    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP form with hasBody
     * sends the follow payload on removal.
     */
    @HTTP(method = "DELETE", path = "following/followers/{followerId}/type/{type}/items/{itemId}", hasBody = true)
    Observable<Response<Void>> unfollowItem(@Path("followerId") String userId, @Path("type") String type,
                                    @Path("itemId") String wikiId, @Body FollowPayload payload);

    /**
     * All user ids travel in a single uid query value, which the caller formats before the call.
     */
    @GET("user-permissions/permissions/wiki/{wikiId}/scope/{scope}/bulkUsers")
    Observable<Response<List<UserPermissions>>> getUserPermissions(@Path("wikiId") String wikiId,
                                                     @Path("scope") String scope,
                                                     @Query("uid") String uids);
}
