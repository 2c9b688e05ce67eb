/*
 * Runs one batch of a wiki search and classifies the response as a SearchBaseResult: Error for an
 * unsuccessful response or a null body, NoResults for an empty item list, otherwise Success. There
 * is no onErrorReturn, so a failed request reaches the subscriber as an error rather than as
 * SearchBaseResult.Error.
 */
package com.midelin.app.wiki.api.loader

import com.midelin.app.interest.api.Namespaces
import com.midelin.app.login.di.UserSessionManager

import io.reactivex.Single

import javax.inject.Inject

class SearchResultLoader @Inject constructor(
    private val userSessionManager: UserSessionManager
) {

    /**
     * namespaces is sent as its joinToString() text, and the same object later flags which hits
     * are categories.
     */
    fun load(
        wikiId: String,
        query: String,
        batch: Int,
        limit: Int,
        namespaces: Namespaces
    ): Single<SearchBaseResult> =
        userSessionManager.mobileFandomService().getSearchResult(
            wikiId,
            query,
            batch,
            limit,
            namespaces.joinToString()
        ).map { response ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                if (body.items.isEmpty()) {
                    SearchBaseResult.NoResults
                } else {
                    val items = body.items.map {
                        SearchBaseItem(
                            id = it.id,
                            title = it.title,
                            isCategory = namespaces.isCategory(it.namespace)
                        )
                    }
                    SearchBaseResult.Success(items, body.batches)
                }
            } else {
                SearchBaseResult.Error
            }
        }
}
