/*
 * Defines a paged source: load fetches the first page, and loadMore continues from an offset.
 */
package content

import app.feed4.LoadResult
import io.reactivex.Single

interface ContentSource {
    fun load(): Single<LoadResult>
    fun loadMore(offset: String): Single<LoadResult>
}
