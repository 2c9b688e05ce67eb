/*
 * Turns a connect result into a user-facing message from string resources, with separate texts for
 * already-linked, disconnected and invalid-credential results.
 */
package app.connect

import android.content.Context
import com.midelin.app.R

internal class ConnectErrorMessageMapper(
        context: Context
) {

    private val resources = context.resources

    fun toMessage(response: ConnectResult): String =
            when (response) {
                AlreadyLinkedResponse -> resources.getString(R.string.already_linked)
                Disconnected -> resources.getString(R.string.unable_to_reach_server)
                InvalidCredentials -> resources.getString(R.string.access_denied_try_again)
                else -> resources.getString(R.string.unable_to_register)
            }
}
