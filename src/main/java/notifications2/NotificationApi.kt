/*
 * Retrofit description of the notification endpoints. It covers paged listing, optionally scoped
 * to one site and filtered by content types, fetching by a full URL, reading the unread count, and
 * marking notifications read all at once or by URI. Each call yields a Single of the raw Response,
 * so callers check the status code themselves.
 */
package notifications2

import com.midelin.app.api.notification.MarkAllAsReadBody
import com.midelin.app.api.notification.NotificationResponse
import com.midelin.app.api.notification.UnreadCountResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Contract specification on the server for notifications API.
 */
interface NotificationApi {

    /**
     * A null page or contentTypes leaves that query parameter out, and each content type is sent
     * as its own contentType parameter.
     */
    @GET(NOTIFICATIONS)
    fun getNotifications(
        @Query(SKIP) page: String?,
        @Query(LIMIT) limit: String,
        @Query(CONTENT_TYPE) contentTypes: List<String>?
    ): Single<Response<NotificationResponse>>

    @GET(NOTIFICATIONS)
    fun getNotificationsForSite(
        @Query(SITE_ID) siteId: String,
        @Query(SKIP) page: String?,
        @Query(LIMIT) limit: String,
        @Query(CONTENT_TYPE) contentTypes: List<String>?
    ): Single<Response<NotificationResponse>>

    /**
     * The given URL replaces the relative path, so the caller supplies the whole address.
     */
    @GET
    fun fetchNotificationsByUrl(@Url url: String): Single<Response<NotificationResponse>>

    @POST(MARK_ALL_AS_READ)
    fun markAllAsRead(@Body markAllAsReadBody: MarkAllAsReadBody): Single<Response<Void>>

    /**
     * Each site id in the list is sent as a separate siteId parameter.
     */
    @GET(UNREAD_COUNT)
    fun getUnreadCount(
        @Query(SITE_ID) siteId: List<String>,
        @Query(CONTENT_TYPE) contentTypes: List<String>
    ): Single<Response<UnreadCountResponse>>

    @POST(MARK_AS_READ_BY_URI)
    fun markAsReadByUri(@Body uris: List<String>): Single<Response<Void>>

    companion object {
        private const val LIMIT = "limit"
        private const val SKIP = "page"
        const val NOTIFICATIONS = "notifications"
        const val MARK_ALL_AS_READ = "$NOTIFICATIONS/mark-all-as-read"
        const val UNREAD_COUNT = "$NOTIFICATIONS/unread-count"

        const val MARK_AS_READ_BY_URI = "$NOTIFICATIONS/mark-as-read/by-uri"
        private const val CONTENT_TYPE = "contentType"
        private const val SITE_ID = "siteId"
    }
}
