/*
 * Retrofit declarations for discussion endpoints, each selected by a fixed controller and method
 * query pair on one entry point, returning the raw Response so callers can inspect status and
 * errors. Every call except the two next-page ones carries the target wiki in the X-MW-WIKI-ID
 * header; those two take a full URL instead. Most calls return Observable, while the two voting
 * calls on posts return Single.
 */
package com.cydanix.discussions.api;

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

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;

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

public interface MediaWikiDiscussionRequestProvider {

    /**
     * Header naming the wiki each request targets; callers supply its value on every call.
     */
    String WIKI_DOMAIN_HEADER = "X-MW-WIKI-ID";

    /**
     * Form-encoded, so answerIds travels as one string field; joining several ids is left to the
     * caller.
     */
    @FormUrlEncoded
    @POST("wikia.php?controller=DiscussionPoll&method=castVote")
    Observable<Response<Void>> vote(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Field("pollId") String pollId, @Field("answerIds") String answerIds);

    /**
     * The categoryId argument is sent as the forumId query parameter, and the new thread goes as
     * the request body.
     */
    @POST("wikia.php?controller=DiscussionThread&method=create")
    Observable<Response<DiscussionPostResponseDTO>> postNewThread(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("forumId") String categoryId, @Body NewThread Thread);

    @POST("wikia.php?controller=DiscussionPost&method=create")
    Observable<Response<DiscussionPostResponseDTO>> postNewReply(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Body NewPost newPost);

    /**
     * Multipart upload; the caller builds the file part, including its name and media type.
     */
    @Multipart
    @POST("wikia.php?controller=DiscussionImages&method=uploadImage")
    Observable<Response<PostImageResponse>> postImage(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Part MultipartBody.Part file);

    /**
     * Each category id becomes its own forumId[] parameter; with no ids the parameter is left out,
     * and a null tag or sortKey is omitted by Retrofit.
     */
    @GET("wikia.php?controller=DiscussionThread&method=getThreads&responseGroup=small&sortDirection=descending")
    Observable<Response<ThreadListResponseDTO>> threadList(@Header(WIKI_DOMAIN_HEADER) String wikiDomain,
                                                           @Query("limit") String limit,
                                                           @Query("viewableOnly") boolean viewableOnly,
                                                           @Query("sortKey") String sortKey,
                                                           @Query("tag") String tag,
                                                           @Query("forumId[]") String... categoryIds);

    /**
     * Requests exactly the given URL, resolved against the base URL if relative, and adds no wiki
     * header here.
     */
    @GET
    Observable<Response<ThreadListResponseDTO>> threadListNextPage(@Url String url);

    @GET("wikia.php?controller=DiscussionForum&method=getForums")
    Observable<Response<CategoryListResponse>> categoryList(@Header(WIKI_DOMAIN_HEADER) String wikiDomain);

    /**
     * Loads one thread and its posts with the full response group; limit is passed as a string.
     */
    @GET("wikia.php?controller=DiscussionThread&method=getThread&responseGroup=full&sortDirection=descending")
    Observable<Response<PostListResponseDTO>> postList(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("threadId") String threadId, @Query("limit") String limit, @Query("viewableOnly") boolean viewableOnly);

    /**
     * Unlike the thread-list paging call, this one appends viewableOnly to the given URL.
     */
    @GET
    Observable<Response<PostListResponseDTO>> postListNextPage(@Url String url, @Query("viewableOnly") boolean viewableOnly);

    /**
     * Resolves a post id to its thread, returning the same response type as postList.
     */
    @GET("wikia.php?controller=DiscussionPermalink&method=getThreadByPostId&responseGroup=full&sortDirection=descending")
    Observable<Response<PostListResponseDTO>> permalink(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("postId") String postId, @Query("limit") String limit, @Query("viewableOnly") boolean viewableOnly);

    /**
     * Approve and report both send only the post id and expect no body back.
     */
    @POST("wikia.php?controller=DiscussionModeration&method=validatePostReport")
    Observable<Response<Void>> approvePost(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("postId") String postId);

    @POST("wikia.php?controller=DiscussionModeration&method=reportPost")
    Observable<Response<Void>> reportPost(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("postId") String postId);

    @POST("wikia.php?controller=DiscussionPost&method=update")
    Observable<Response<DiscussionPostResponseDTO>> editPost(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("postId") String postId, @Body EditPost Thread);

    /**
     * On the thread calls here, the argument named postId is sent as the threadId parameter.
     */
    @POST("wikia.php?controller=DiscussionThread&method=delete")
    Observable<Response<Void>> deleteThread(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("threadId") String postId);

    @POST("wikia.php?controller=DiscussionPost&method=delete")
    Observable<Response<Void>> deletePost(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("postId") String postId);

    @POST("wikia.php?controller=DiscussionThread&method=undelete")
    Observable<Response<Void>> undeleteThread(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("threadId") String postId);

    @POST("wikia.php?controller=DiscussionThread&method=lock")
    Observable<Response<Void>> lockThread(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("threadId") String postId);

    @POST("wikia.php?controller=DiscussionThread&method=unlock")
    Observable<Response<Void>> unlockThread(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("threadId") String postId);

    /**
     * Thread edits go as an EditThread body alongside the threadId query.
     */
    @POST("wikia.php?controller=DiscussionThread&method=update")
    Observable<Response<DiscussionPostResponseDTO>> editThread(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("threadId") String threadId, @Body EditThread editThread);

    /**
     * The two vote calls emit a single response, and both decode a DiscussionPostResponseDTO.
     */
    @POST("wikia.php?controller=DiscussionVote&method=upVotePost")
    Single<Response<DiscussionPostResponseDTO>> upvote(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("postId") String postId);

    @POST("wikia.php?controller=DiscussionVote&method=downVotePost")
    Single<Response<DiscussionPostResponseDTO>> undoUpvote(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("postId") String postId);

    @POST("wikia.php?controller=DiscussionPost&method=undelete")
    Observable<Response<Void>> undeletePost(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("postId") String postId);

    /**
     * limit is an int here, unlike the string limits of the list calls.
     */
    @GET("wikia.php?controller=UserApi&method=getUsersByName")
    Observable<Response<UserSearchResponse>> userSearch(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("query") String query, @Query("limit") int limit);

    @GET("wikia.php?controller=FeedsAndPosts&method=searchForTags")
    Observable<Response<TagResponseDTO>> searchArticleTags(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("query") String query);

    /**
     * Takes the wiki id as a query parameter in addition to the header.
     */
    @GET("wikia.php?controller=FeedsAndPosts&method=getPopularTags")
    Observable<Response<TagResponseDTO>> getSuggestedTags(@Header(WIKI_DOMAIN_HEADER) String wikiDomain, @Query("wikiId") String wikiId);
}
