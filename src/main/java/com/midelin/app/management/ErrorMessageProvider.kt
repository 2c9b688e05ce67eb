/*
 * Picks the user-facing error text based on the current connection state.
 */
package com.midelin.app.management

import android.content.Context
import android.content.res.Resources
import com.midelin.app.R
import com.midelin.app.shared.ConnectionManager
import com.midelin.core.qualifier.ForApplication
import javax.inject.Inject

class ErrorMessageProvider @Inject constructor(
    @ForApplication context: Context,
    private val connectionManager: ConnectionManager
) {

    /**
     * Resources are taken once from the application context that is injected.
     */
    private val resources: Resources = context.resources

    fun provideMessage(): String {
        // When connected, the generic failure text is returned; otherwise the short no-connection
        // text is returned.
        return if (connectionManager.isConnected()) {
            resources.getString(R.string.something_went_wrong)
        } else {
            resources.getString(R.string.no_connection_short)
        }
    }
}
