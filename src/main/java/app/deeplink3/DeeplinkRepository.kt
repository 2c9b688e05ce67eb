package app.deeplink3

import app.di20.ServiceProvider
import app.network.ConnectivityChecker
import deeplinks.DeeplinkResult
import io.reactivex.rxjava3.core.Single

class DeeplinkRepository(
    private val userSessionManager: ServiceProvider,
    private val connectionManager: ConnectivityChecker
) {
    fun fetchDeeplink(url: String): Single<DeeplinkResult> {
        return userSessionManager.preferences.getDeeplink(url)
            .map {
                val body = it.a()
                // Success needs both f() and a non-null body. Anything else is reported as Error
                // with the url.
                if (it.f() && body != null) DeeplinkResult.Success(body)
                else DeeplinkResult.Error(url)
            }
            .onErrorReturn {
                // A failure is reported as Offline only when there is no connection.
                if (!connectionManager.isOnline()) DeeplinkResult.Offline(url)
                else DeeplinkResult.Error(url)
            }
    }
}
