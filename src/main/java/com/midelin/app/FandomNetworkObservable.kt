/*
 * Publishes connectivity as a stream of booleans. initializeConnectivityObserver sends the current
 * state first, then registers a callback that emits true when a network becomes available and
 * false when one is lost. A PublishSubject does not replay, so a subscriber sees only values sent
 * after it subscribes and must subscribe before initialization to get the initial state.
 */
package com.midelin.app

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FandomNetworkObservable : NetworkObserver {
    val subject: PublishSubject<Boolean> = PublishSubject.create()

    override val connectivity: Observable<Boolean> = subject

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            subject.onNext(true)
        }

        override fun onLost(network: Network) {
            subject.onNext(false)
        }
    }

    override fun initializeConnectivityObserver(application: Application) {
        val conn = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Set the initial value
        val connected = conn.activeNetworkInfo?.isConnected ?: false
        subject.onNext(connected)

        // From API 24 only the default network is tracked; older versions watch every network that
        // matches a default request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conn.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder().build()
            conn.registerNetworkCallback(request, networkCallback)
        }
    }
}
