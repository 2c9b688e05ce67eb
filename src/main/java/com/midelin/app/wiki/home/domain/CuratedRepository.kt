/*
 * Defines loading a wiki's curated items by wiki id as a single asynchronous result.
 */
package com.midelin.app.wiki.home.domain

import com.midelin.app.api.wiki.CuratedItem
import io.reactivex.Single

interface CuratedRepository {
    fun fetchItems(wikiId: String): Single<List<CuratedItem>>
}
