/*
 * Resolves a url into a DeeplinkApiResponse through the remote service. Every outcome is emitted
 * as a value rather than a stream error: HTTP responses become Success or Fail, and errors become
 * NoConnection when offline, otherwise Fail.
 */
package app.deeplink3

import app.di20.ServiceProvider
import app.network.ConnectivityChecker
import com.midelin.app.api.deeplink.DeeplinkApiResponse
import io.reactivex.Single

class DeeplinkRepository(
    private val serviceProvider: ServiceProvider,
    private val connectionManager: ConnectivityChecker
) {
    fun fetchDeeplink(url: String): Single<DeeplinkApiResponse> {
        return serviceProvider.fandomService.resolveDeeplink(url)
            .map<DeeplinkApiResponse> {
                val body = it.body()
                // Success needs both isSuccessful and a non-null body. Anything else is reported as Error
                // with the url.
                if (it.isSuccessful && body != null) DeeplinkApiResponse.Success(body)
                else DeeplinkApiResponse.Fail(url)
            }
            .onErrorReturn {
                // Connectivity is checked when the error arrives, not when the request started.
                if (!connectionManager.isOnline()) DeeplinkApiResponse.NoConnection(url)
                else DeeplinkApiResponse.Fail(url)
            }
    }
}
