package app.notification.feed

import app.paging.LoadResult
import app.paging.PageKey
import app.paging.PageLoader
import io.reactivex.Single
import notifications2.NotificationApi
import notifications4.OnSiteNotificationItem

/**
 * The list of every community: each page of on-site notifications from the server merged, newest first, with the
 * pushes kept on the device in the same stretch of time; once the server has no more pages, the device's go on alone.
 */
class NotificationFeedRepository(
    private val database: NotificationApi,
    private val mapper: NotificationMapper,
    private val repository: NotificationRepository
) : PageLoader {

    override fun loadFirst(): Single<LoadResult> =
        withLocal(database.getNotifications(null, SiteNotificationLoader.LIMIT, SiteNotificationLoader.CONTENT_TYPES).toResult(mapper), null)

    override fun loadPage(nextPage: PageKey): Single<LoadResult> =
        if (nextPage.hasRemote()) withLocal(database.fetchNotificationsByUrl(nextPage.remoteKey()).toResult(mapper), nextPage.localKey())
        else repository.loadPage(emptyList(), nextPage)

    private fun withLocal(remote: Single<LoadResult>, localKey: String?): Single<LoadResult> = remote.flatMap { result ->
        when (result) {
            is LoadResult.Success -> repository.loadPage(
                result.items.filterIsInstance<OnSiteNotificationItem>(),
                PageKey.create(remote = result.nextPage?.remoteKey()?.ifEmpty { null }, local = localKey?.ifEmpty { null })
            )
            is LoadResult.Error -> Single.just(result)
        }
    }
}
