/*
 * Runs a paged wiki search through the service and maps each Retrofit response into a
 * SearchResult. Namespaces supplies both the request filter and the per-hit category check. Errors
 * raised by the Single are not caught here, so they reach the subscriber.
 */
package app.search.loader

import app.search.namespace.Namespaces
import app.di20.ServiceProvider
import com.midelin.app.wiki.api.model.SearchResponse

class SearchRepository(
    private val userSessionManager: ServiceProvider
) {
    fun search(
        wikiId: String,
        query: String,
        batch: Int,
        limit: Int,
        namespaces: Namespaces
    ): io.reactivex.Single<SearchResult> {
        val module = userSessionManager.fandomService.searchWiki(
            wikiId,
            query,
            batch,
            limit,
            namespaces.joinNamespaces()
        )

        // The label lets the lambda return early for Error and Empty.
        val responseMapper: (retrofit2.Response<SearchResponse>) -> SearchResult = ResponseMapper@{ response ->
            val body = response.body()
            if (!response.isSuccessful() || body == null) {
                return@ResponseMapper SearchResult.Error
            }
            // A successful response with no items yields Empty rather than a Success with an empty
            // list.
            if (body.items.isEmpty()) {
                return@ResponseMapper SearchResult.Empty
            }
            return@ResponseMapper SearchResult.Success(
                items = body.items.map {
                    SearchBaseItem(it.id, it.title, namespaces.isCategoryNamespace(it.namespace))
                },
                batches = body.batches
            )
        }
        return module.map(responseMapper)
    }
}
