/*
 * Picks a user-facing error string: a generic failure message when the device reports being
 * online, otherwise a short no-connection message.
 */
package app.interests.presentation

import android.content.Context
import app.network.ConnectivityChecker
import com.midelin.app.R

class ErrorMessageProvider(context: Context, private val connectionManager: ConnectivityChecker) {

    private val resources = context.resources

    fun errorMessage(): String {
        return when {
            connectionManager.isOnline() -> resources.getString(R.string.something_went_wrong)
            else -> resources.getString(R.string.no_connection_short)
        }
    }
}
