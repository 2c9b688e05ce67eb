/*
 * Source of a wiki's curated items, as a single asynchronous result.
 */
package app.curated

import com.midelin.app.api.wiki.CuratedItem
import io.reactivex.Single

interface CuratedRepository {
    fun fetchCurated(wikiId: String): Single<List<CuratedItem>>
}
