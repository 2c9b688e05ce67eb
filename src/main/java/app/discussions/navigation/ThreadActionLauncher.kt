/*
 * Declares one call that opens an action screen for a thread.
 */
package app.discussions.navigation

import android.content.Context

interface ThreadActionLauncher {

    fun openAction(context: Context, siteId: String, threadId: String, creatorId: String, isGiphy: Boolean)
}
