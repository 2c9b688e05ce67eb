package com.cydanix.commons.utils

import android.content.Context
import app.network.ConnectivityChecker

/**
 * Whether the device has a connected network.
 */
object NetworkUtils {

    @JvmStatic
    fun isConnected(context: Context): Boolean = ConnectivityChecker(context).isOnline()
}
