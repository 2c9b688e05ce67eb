/*
 * Builds shortcut intents for DataLoaderActivity whose intent action is "shortcutAction", the
 * marker that makes IntentRouter.parsePayload read these extras instead of a parcelled payload.
 */
package launch

import android.content.Context
import android.content.Intent
import app.ui.extensions.newDocument
import app.ui.extensions.newTask
import com.midelin.app.loader.DataLoaderActivity

/**
 * [ShortcutIntentFactory] creates intents that are used by the app's
 * shortcuts
 *
 */
class ShortcutIntentFactory(private val context: Context) {
    private fun buildShortcut(action: String, interestId: String? = null): Intent {
        return Intent(context, DataLoaderActivity::class.java)
            .newTask()
            .newDocument()
            .putExtra("shortcutAction", action)
            .putExtra("shortcutInterestId", interestId)
            .setAction("shortcutAction")
    }

    fun discoverIntent() = buildShortcut("discover")
    fun interestIntent(interestId: String) = buildShortcut("interest", interestId)
}
