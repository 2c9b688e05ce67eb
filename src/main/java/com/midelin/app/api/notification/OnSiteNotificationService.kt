/*
 * Declares Retrofit endpoints for on-site notifications. Each call returns an RxJava Single that
 * wraps the raw Retrofit Response, so callers can read the HTTP status as well as the body. The
 * list call has two overloads, with and without a site filter. Another page can be fetched through
 * an absolute URL passed with @Url.
 */
package com.midelin.app.api.notification

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface OnSiteNotificationService {

    /**
     * Each list query value is sent as one repeated parameter per element, for example
     * siteId=a&siteId=b.
     */
    @GET("notifications/unread-count")
    fun getNotificationCount(
        @Query("siteId") siteId: List<String>,
        @Query("contentType") contentTypes: List<String>,
    ): Single<Response<UnreadCountResponse>>

    @GET("notifications")
    fun notifications(
        @Query("siteId") siteId: String?,
        @Query("page") page: String?,
        @Query("limit") limit: String?,
        @Query("contentType") contentTypes: List<String>,
    ): Single<Response<NotificationResponse>>

    @GET("notifications")
    fun notifications(
        @Query("page") page: String?,
        @Query("limit") limit: String?,
        @Query("contentType") contentTypes: List<String>,
    ): Single<Response<NotificationResponse>>

	@GET
	fun notificationsNextPage( @Url nextPageUrl: String): Single<Response<NotificationResponse>>

    @POST("notifications/mark-as-read/by-uri")
    fun markAsRead(@Body uris: List<String>): Single<Response<Void>>

    @POST("notifications/mark-all-as-read")
    fun markAllAsRead(@Body body: MarkAllAsReadBody): Single<Response<Void>>
}
