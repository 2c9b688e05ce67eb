/*
 * Reports whether the active network is connected, treating no active network as offline.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Checks network connectivity.
 */
open class ConnectivityChecker(context: Context) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isOnline() = connectivityManager.activeNetworkInfo?.isConnected ?: false
}
