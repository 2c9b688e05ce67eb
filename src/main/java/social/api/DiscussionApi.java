/*
 * Declares a Retrofit interface for discussion endpoints: threads, posts, votes, moderation,
 * images, forums, tags, user search and polls. Most calls go to one PHP entry point with the
 * controller and method fixed in the query string, and name the target site through the
 * X-MW-WIKI-ID header. Retrofit merges the annotated query parameters with those fixed ones. Most
 * results are RxJava streams that wrap the raw Retrofit Response, so non-2xx statuses arrive as
 * values, and callers must check the status themselves.
 */
package social.api;

import com.cydanix.discussions.api.response.CategoryListResponse;
import com.cydanix.discussions.api.response.DiscussionPostResponseDTO;
import com.cydanix.discussions.api.response.PostImageResponse;
import com.cydanix.discussions.api.response.PostListResponseDTO;
import com.cydanix.discussions.api.response.ThreadListResponseDTO;
import com.cydanix.discussions.api.response.UserSearchResponse;
import com.cydanix.discussions.data.EditPost;
import com.cydanix.discussions.data.EditThread;
import com.cydanix.discussions.data.NewPost;
import com.cydanix.discussions.data.NewThread;
import com.cydanix.discussions.data.tag.TagResponseDTO;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.MultipartBody;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface DiscussionApi {
    /**
     * The forum id goes in the query string, and the thread content is serialized as the request
     * body by the configured converter.
     */
    @POST("wikia.php?controller=DiscussionThread&method=create")
    Observable<Response<DiscussionPostResponseDTO>> createThread(@Header("X-MW-WIKI-ID") String wikiId, @Query("forumId") String forumId, @Body NewThread newThread);

    /**
     * Post edits name the post in the query string and send the changes as the body.
     */
    @POST("wikia.php?controller=DiscussionPost&method=update")
    Observable<Response<DiscussionPostResponseDTO>> updatePost(@Header("X-MW-WIKI-ID") String wikiId, @Query("postId") String postId, @Body EditPost updatePostDTO);

    /**
     * The site id is sent twice, as the header and as the wikiId query parameter; getPopularTags
     * does the same.
     */
    @GET("wikia.php?controller=DiscussionForum&method=getForums")
    Observable<Response<CategoryListResponse>> getForums(@Header("X-MW-WIKI-ID") String wikiId, @Query("wikiId") String queryWikiId);

    /**
     * Lock, unlock, delete and undelete return no body, so Response<Void> carries only the status.
     */
    @POST("wikia.php?controller=DiscussionThread&method=unlock")
    Observable<Response<Void>> unlockThread(@Header("X-MW-WIKI-ID") String wikiId, @Query("threadId") String threadId);

    /**
     * The limit is sent as an integer query parameter next to the search text.
     */
    @GET("wikia.php?controller=UserApi&method=getUsersByName")
    Observable<Response<UserSearchResponse>> searchUsers(@Header("X-MW-WIKI-ID") String wikiId, @Query("query") String query, @Query("limit") int limit);

    /**
     * Votes use Single, which emits exactly one response, unlike the Observable streams used
     * elsewhere.
     */
    @POST("wikia.php?controller=DiscussionVote&method=downVotePost")
    Single<Response<DiscussionPostResponseDTO>> downVotePost(@Header("X-MW-WIKI-ID") String wikiId, @Query("postId") String postId);

    @POST("wikia.php?controller=DiscussionThread&method=delete")
    Observable<Response<Void>> deleteThread(@Header("X-MW-WIKI-ID") String wikiId, @Query("threadId") String threadId);

    @POST("wikia.php?controller=DiscussionThread&method=lock")
    Observable<Response<Void>> lockThread(@Header("X-MW-WIKI-ID") String wikiId, @Query("threadId") String threadId);

    @POST("wikia.php?controller=DiscussionVote&method=upVotePost")
    Single<Response<DiscussionPostResponseDTO>> upVotePost(@Header("X-MW-WIKI-ID") String wikiId, @Query("postId") String postId);

    /**
     * Both moderation calls take only the post id in the query string and return no body.
     */
    @POST("wikia.php?controller=DiscussionModeration&method=reportPost")
    Observable<Response<Void>> reportPost(@Header("X-MW-WIKI-ID") String wikiId, @Query("postId") String postId);

    /**
     * Multipart request; the caller builds the file part, including its name and media type.
     */
    @Multipart
    @POST("wikia.php?controller=DiscussionImages&method=uploadImage")
    Observable<Response<PostImageResponse>> uploadImage(@Header("X-MW-WIKI-ID") String wikiId, @Part MultipartBody.Part file);

    /**
     * The full response group and descending order are fixed in the path. The limit is passed as a
     * string and viewableOnly as true or false.
     */
    @GET("wikia.php?controller=DiscussionThread&method=getThread&responseGroup=full&sortDirection=descending")
    Observable<Response<PostListResponseDTO>> getThread(@Header("X-MW-WIKI-ID") String wikiId, @Query("threadId") String threadId, @Query("limit") String limit, @Query("viewableOnly") boolean isViewableOnly);

    @POST("wikia.php?controller=DiscussionThread&method=undelete")
    Observable<Response<Void>> undeleteThread(@Header("X-MW-WIKI-ID") String wikiId, @Query("threadId") String threadId);

    /**
     * Loads a whole thread from one of its post ids, with the same fixed options as getThread.
     */
    @GET("wikia.php?controller=DiscussionPermalink&method=getThreadByPostId&responseGroup=full&sortDirection=descending")
    Observable<Response<PostListResponseDTO>> getThreadByPostId(@Header("X-MW-WIKI-ID") String wikiId, @Query("postId") String postId, @Query("limit") String limit, @Query("viewableOnly") boolean isViewableOnly);

    @POST("wikia.php?controller=DiscussionModeration&method=validatePostReport")
    Observable<Response<Void>> validatePostReport(@Header("X-MW-WIKI-ID") String wikiId, @Query("postId") String postId);

    @POST("wikia.php?controller=DiscussionPost&method=create")
    Observable<Response<DiscussionPostResponseDTO>> createPost(@Header("X-MW-WIKI-ID") String wikiId, @Body NewPost newPost);

    @POST("wikia.php?controller=DiscussionThread&method=update")
    Observable<Response<DiscussionPostResponseDTO>> updateThread(@Header("X-MW-WIKI-ID") String wikiId, @Query("threadId") String threadId, @Body EditThread updateThreadDTO);

    /**
     * Takes a full or relative URL, such as a paging link, which Retrofit resolves against the
     * base URL; no site header is added here.
     */
    @GET
    Observable<Response<ThreadListResponseDTO>> getThreadsByUrl(@Url String url);

    /**
     * Each varargs forum id is sent as a repeated forumId[] parameter, so two ids give
     * forumId[]=a&forumId[]=b. Retrofit leaves out query parameters whose value is null, such as a
     * null tag.
     */
    @GET("wikia.php?controller=DiscussionThread&method=getThreads&responseGroup=small&sortDirection=descending")
    Observable<Response<ThreadListResponseDTO>> getThreads(@Header("X-MW-WIKI-ID") String wikiId, @Query("limit") String limit, @Query("viewableOnly") boolean isViewableOnly, @Query("sortKey") String sortKey, @Query("tag") String tag, @Query("forumId[]") String... forumId);

    @GET("wikia.php?controller=FeedsAndPosts&method=getPopularTags")
    Observable<Response<TagResponseDTO>> getPopularTags(@Header("X-MW-WIKI-ID") String wikiId, @Query("wikiId") String queryWikiId);

    @POST("wikia.php?controller=DiscussionPost&method=delete")
    Observable<Response<Void>> deletePost(@Header("X-MW-WIKI-ID") String wikiId, @Query("postId") String postId);

    /**
     * Appends viewableOnly to whatever query the given URL already carries.
     */
    @GET
    Observable<Response<PostListResponseDTO>> getPostsByUrl(@Url String url, @Query("viewableOnly") boolean isViewableOnly);

    /**
     * Form-encoded body, and answerIds is a single string. Completable reports only success or
     * failure, and a non-2xx status fails it.
     */
    @FormUrlEncoded
    @POST("wikia.php?controller=DiscussionPoll&method=castVote")
    Completable castVote(@Header("X-MW-WIKI-ID") String wikiId, @Field("pollId") String pollId, @Field("answerIds") String answerIds);

    @POST("wikia.php?controller=DiscussionPost&method=undelete")
    Observable<Response<Void>> undeletePost(@Header("X-MW-WIKI-ID") String wikiId, @Query("postId") String postId);

    @GET("wikia.php?controller=FeedsAndPosts&method=searchForTags")
    Observable<Response<TagResponseDTO>> searchTags(@Header("X-MW-WIKI-ID") String wikiId, @Query("query") String query);
}
