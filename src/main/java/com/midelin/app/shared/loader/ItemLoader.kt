package com.midelin.app.shared.loader

import io.reactivex.Single

/**
 * Knows how to load a paged list of [AdapterItem]
 */
interface ItemLoader {
    /**
     * Loads the first page; [loadMore] loads the page described by [NextPage]
     */
    fun load(): Single<Result>
    /**
     * AdapterLoader calls this only when nextPage.hasNextPage() is true.
     */
    fun loadMore(nextPage: NextPage): Single<Result>
}
