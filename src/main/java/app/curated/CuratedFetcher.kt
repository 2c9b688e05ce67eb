/*
 * Loads a wiki's curated items and maps them to list items; any failure in loading or mapping
 * becomes an error card, never an error signal.
 */
package app.curated

import app.di20.ServiceProvider
import io.reactivex.Single

class CuratedFetcher(
    private val serviceProvider: ServiceProvider,
    private val mapper: CuratedMapper
) {
    fun fetch(wikiId: String): Single<CuratedResult> =
        serviceProvider.curatedRepository
            .fetchCurated(wikiId)
            .map<CuratedResult> { CuratedResult.Success(mapper.toListItems(it)) }
            .onErrorReturn { CuratedResult.Error(mapper.buildConnectionState()) }
}
