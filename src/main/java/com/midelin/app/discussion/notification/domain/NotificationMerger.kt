/*
 * Merges notifications fetched from the API with those stored locally into one result sorted by
 * date. The local source arrives as a Single. When it emits an error result, the API result passes
 * through unchanged. When it emits success, the two item lists are joined and a combined next-page
 * value is built from both sources.
 */
package com.midelin.app.discussion.notification.domain

import com.midelin.app.discussion.notification.data.OnSiteNotificationItem
import com.midelin.app.push.data.NotificationItem
import com.midelin.app.shared.loader.NextPage
import com.midelin.app.shared.loader.Result
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class NotificationMerger @Inject constructor() {
    fun mergeWith(apiResult: Result.Success, localNotifications: Single<Result>): Single<Result> =
        localNotifications.map { dbResult ->
            when (dbResult) {
                is Result.Success -> combineResults(apiResult, dbResult)
                is Result.Error -> apiResult
            }
        }

    /**
     * Takes the remote cursor from the API page and the local cursor from the database page, so
     * each source keeps its own paging position in the combined result.
     */
    private fun combineResults(apiResult: Result.Success, dbResult: Result.Success): Result =
        Result.Success(
            items = combineItems(apiResult.items, dbResult.items),
            nextPage = NextPage.build(apiResult.nextPage?.remote(), dbResult.nextPage?.local())
        )

    // Newest first; items without a date sort last.
    private fun combineItems(apiItems: List<AdapterItem>, dbItems: List<AdapterItem>) = (apiItems + dbItems).sortedByDescending {
        when (it) {
            is OnSiteNotificationItem -> it.date
            is NotificationItem -> it.receivedDate
            else -> Date(0)
        }
    }
}
