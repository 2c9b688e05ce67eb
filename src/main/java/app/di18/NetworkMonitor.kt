/*
 * Publishes device connectivity as a stream of booleans. startMonitoring pushes the current state
 * once, then registers a system callback whose onAvailable and onLost push true and false into the
 * same subject. A PublishSubject replays nothing, so observers must subscribe before
 * startMonitoring runs or they miss the initial value.
 */
package app.di18

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * Monitors network connectivity and emits connection state changes.
 */
class NetworkMonitor {
    val connectedSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    /**
     * Typed as Observable, so holders of this reference do not see onNext and cannot push values.
     */
    val connectedObservable: Observable<Boolean> = connectedSubject

    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connectedSubject.onNext(true)
            }

            override fun onLost(network: Network) {
                connectedSubject.onNext(false)
            }
        }

    fun startMonitoring(application: Application) {
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Emit initial state
        @Suppress("DEPRECATION")
        val activeNetwork = connectivityManager.activeNetworkInfo
        // With no active network the ?. yields null, and null == true is false, so the initial
        // value is false.
        connectedSubject.onNext(activeNetwork?.isConnected == true)

        // Register for changes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the callback follows only the default network; below that it gets a
            // request with the builder's default capabilities.
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            @Suppress("DEPRECATION")
            val request = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }
}
