package app.notification.feed

import app.paging.LoadResult
import app.paging.PageKey
import app.paging.PageLoader
import com.midelin.app.api.notification.NotificationResponse
import io.reactivex.Single
import notifications2.NotificationApi
import retrofit2.Response

/**
 * One community's on-site notifications from the server, a page at a time. A failed or empty answer is an error page.
 */
class SiteNotificationLoader(
    private val siteId: String,
    private val database: NotificationApi,
    private val mapper: NotificationMapper
) : PageLoader {

    override fun loadFirst(): Single<LoadResult> =
        database.getNotificationsForSite(siteId, null, LIMIT, CONTENT_TYPES).toResult(mapper)

    override fun loadPage(nextPage: PageKey): Single<LoadResult> =
        if (nextPage.hasRemote()) database.fetchNotificationsByUrl(nextPage.remoteKey()).toResult(mapper)
        else Single.just(LoadResult.Success(emptyList(), PageKey.empty()))

    companion object {
        const val LIMIT = "30"
        val CONTENT_TYPES = listOf("discussion-post", "discussion-upvote", "announcement-target", "post-at-mention", "thread-at-mention")
    }
}

internal fun Single<Response<NotificationResponse>>.toResult(mapper: NotificationMapper): Single<LoadResult> =
    map<LoadResult> { response ->
        val body = response.body()
        if (response.isSuccessful && body != null) LoadResult.Success(mapper.map(body), mapper.nextPage(body))
        else LoadResult.Error(IllegalStateException("notifications: HTTP ${response.code()}"))
    }.onErrorReturn { LoadResult.Error(it) }
