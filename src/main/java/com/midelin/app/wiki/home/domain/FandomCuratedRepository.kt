/*
 * Fetches a wiki's curated items from the mobile service and unwraps each result to its HTTP
 * response body.
 */
package com.midelin.app.wiki.home.domain

import com.midelin.app.api.MobileFandomService
import com.midelin.app.api.wiki.CuratedItem
import io.reactivex.Single

class FandomCuratedRepository(
    private val mobileFandomService: MobileFandomService
) : CuratedRepository {
    override fun fetchItems(wikiId: String): Single<List<CuratedItem>> = mobileFandomService
        .curated(wikiId)
        .map {
            // The result wrapper gives the Retrofit response, whose body is the item list.
            it.response()?.body()
        }
}
