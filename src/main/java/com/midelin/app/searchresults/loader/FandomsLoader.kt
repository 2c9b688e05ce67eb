/*
 * Fetches matching fandom interests in a single request of at most 20, with no language filter.
 * Success maps to Result.Success with NextPage.none(), so no further page is offered. Failure maps
 * to Result.Error.
 */
package com.midelin.app.searchresults.loader

import com.midelin.app.search.domain.ContentType
import com.midelin.app.search.domain.GlobalSearchListResult
import com.midelin.app.search.domain.GlobalSearchLoader
import com.midelin.app.shared.loader.ItemLoader
import com.midelin.app.shared.loader.NextPage
import com.midelin.app.shared.loader.Result
import io.reactivex.Single

class FandomsLoader(
        private val query: String,
        private val globalSearchLoader: GlobalSearchLoader
) : ItemLoader {

    private companion object {
        const val PAGE = 0
        const val LIMIT = 20
    }

    override fun load(): Single<Result> =
            globalSearchLoader.search(
                    query = query,
                    language = null,
                    contentType = ContentType.FANDOMS,
                    page = PAGE,
                    limit = LIMIT
            )
                    .map {
                        // Paging is not offered even when all 20 slots come back full, so at most
                        // 20 fandoms are ever shown.
                        when (it) {
                            is GlobalSearchListResult.Success ->
                                Result.Success(it.interests, NextPage.none())
                            is GlobalSearchListResult.Error ->
                                Result.Error(Exception())
                        }
                    }

    /**
     * Single.never neither emits nor errors, so a subscriber here waits with no result. Callers
     * rely on the NextPage.none() from load not to reach it.
     */
    override fun loadMore(nextPage: NextPage): Single<Result> =
            Single.never()
}
