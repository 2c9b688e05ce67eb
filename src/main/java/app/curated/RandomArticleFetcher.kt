/*
 * Asks the service for a random article of a wiki and reports its title and url, or an error that
 * records whether the device was online when the request failed.
 */
package app.curated

import app.di20.ServiceProvider
import app.network.ConnectivityChecker
import io.reactivex.Single

class RandomArticleFetcher(
    private val serviceProvider: ServiceProvider,
    private val connectionManager : ConnectivityChecker
) {
    fun fetch(wikiId: String): Single<RandomArticleResult> =
        serviceProvider.fandomService
            .getRandomArticle(wikiId)
            .map {
                val body = it.body()
                // An unsuccessful status and an empty body are both treated as failures, the same
                // as a thrown error below.
                if (it.isSuccessful && body != null) {
                    RandomArticleResult.Success(body.title, body.url)
                } else {
                    RandomArticleResult.Error(connectionManager.isOnline())
                }
            }
            .onErrorReturn { RandomArticleResult.Error(connectionManager.isOnline()) }
}
