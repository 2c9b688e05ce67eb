/*
 * Fetches the first page, or the page a key points to.
 */
package app.paging

import io.reactivex.Single

interface PageLoader {
    fun loadFirst(): Single<LoadResult>
    fun loadPage(nextPage: PageKey): Single<LoadResult>
}
