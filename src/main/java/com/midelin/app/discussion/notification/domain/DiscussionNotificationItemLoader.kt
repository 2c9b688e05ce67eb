package com.midelin.app.discussion.notification.domain

import com.midelin.app.api.exception.ServerException
import com.midelin.app.api.notification.OnSiteNotificationService
import com.midelin.app.shared.loader.ItemLoader
import com.midelin.app.shared.loader.NextPage
import com.midelin.app.shared.loader.Result
import io.reactivex.Single

class DiscussionNotificationItemLoader(
        private val siteId: String,
        private val service: OnSiteNotificationService,
        private val mapper: NotificationMapper) : ItemLoader {

    override fun load(): Single<Result> {
        return service.notifications(
                siteId = siteId,
                page = FIRST_PAGE,
                limit = LIMIT,
                types = CONTENT_TYPES
        )
                .map { unpacked ->
                    if (unpacked.isSuccessful && unpacked.body() != null) {
                        Result.Success(mapper.map(unpacked.body()!!), NextPage.build(unpacked.body()?.links?.next))
                    } else {
                        Result.Error(ServerException())
                    }
                }
                .onErrorReturn { Result.Error(it) }
    }

    override fun loadMore(nextPage: NextPage): Single<Result> {
        if (nextPage.remote().isEmpty()) {
            return Single.just(Result.Error(ServerException()))
        }

        val nextPageUrl = mapper.mapToNextPageUrl(nextPage.remote())

        return service.notificationsNextPage(nextPageUrl)
                .map { unpacked ->
                    if (unpacked.isSuccessful && unpacked.body() != null) {
                        Result.Success(mapper.map(unpacked.body()!!), NextPage.build(unpacked.body()?.links?.next))
                    } else {
                        Result.Error(ServerException())
                    }
                }
                .onErrorReturn { Result.Error(it) }
    }

    companion object {
        internal val CONTENT_TYPES = listOf("discussion-post", "discussion-upvote", "announcement-target", "post-at-mention", "thread-at-mention")
        const val LIMIT = "30"
        const val FIRST_PAGE = "1"
    }
}
