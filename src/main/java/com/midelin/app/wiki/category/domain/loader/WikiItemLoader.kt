/*
 * Common loader contract: load returns the first page, and loadMore returns the page at an offset.
 */
package com.midelin.app.wiki.category.domain.loader

import com.midelin.app.wiki.category.data.LoadingResult
import io.reactivex.Single

interface WikiItemLoader {
    fun load(): Single<LoadingResult>
    fun loadMore(offset: String): Single<LoadingResult>
}
