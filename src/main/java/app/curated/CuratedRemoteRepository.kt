/*
 * Fetches curated items for a wiki from the remote service, reading the body from the response
 * inside each emitted result.
 */
package app.curated

import app.di.FandomService
import com.midelin.app.api.wiki.CuratedItem
import io.reactivex.Single

class CuratedRemoteRepository(private val mobileFandomService: FandomService) : CuratedRepository {
    override fun fetchCurated(wikiId: String): Single<List<CuratedItem>> {
        return mobileFandomService
            .getCuratedItems(wikiId)
            .map { it.response()?.body() }
    }
}
