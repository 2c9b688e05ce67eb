/*
 * Retrofit endpoint that posts one push event to notification stats. The Single emits the raw
 * Response, whose body is empty.
 */
package com.midelin.app.push.api;

import com.midelin.app.push.model.PushEventPayload;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationStatsService {

  @POST("/notification-stats/device-event")
  Single<Response<Void>> registerEvent(@Body PushEventPayload payload);
}
