/*
 * Retrofit interface for the story feed and topic feed endpoints. Each call returns an RxJava
 * Single of a Retrofit Result, so HTTP and network failures arrive as values instead of as stream
 * errors.
 */
package com.midelin.app.api.feed;

import com.midelin.app.api.topicsfeed.TopicsFeedDTO;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FeedService {

    @GET("stories/feed/main")
    Single<Result<FeedDTO>> feedMain(@Query("limit") int limit);

    @GET("stories/feed/personal")
    Single<Result<FeedDTO>> feedPersonal(@Query("limit") int limit, @Query("storySlug") String storySlug);

    @GET
    Single<Result<FeedDTO>> feedNextPage(@Url String nextPageUrl);

    @GET("stories/feed/slug/{topicSlug}")
    Single<Result<TopicsFeedDTO>> topic(@Path("topicSlug") String topicSlug, @Query("limit") int limit);

    @GET
    Single<Result<TopicsFeedDTO>> topicNextPage(@Url String nextPageUrl);
}
