/*
 * Turns an incoming launch Intent into a HomeIntentPayload and a back stack of screens.
 * parsePayload reads shortcut extras when the intent action is "shortcutAction", and otherwise
 * reads a parcelled payload. buildBackStack always puts HomeActivity at the root with that payload
 * attached, then adds at most one screen above it, chosen by action. The predicates classify a
 * payload by its action string; the nullable ones return false for null.
 */
package launch

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.ui.extensions.getStringExtraOrThrow
import callback.ErrorCallback
import com.midelin.app.home.HomeActivity
import com.midelin.app.interest.InterestActivity
import com.midelin.app.management.InterestEditActivity
import com.midelin.app.webview.CuratedWebViewActivity

class IntentRouter(
    private val context: Context,
    private val errorLogger: ErrorCallback
) {

    /**
     * Only these three actions pass isSupported; "interest", "web" and "discover" do not, even
     * though buildBackStack adds screens for them.
     */
    private val supportedActions =
        listOf("feed-item-open", "feed-item-highlight", "video")

    fun buildBackStack(intent: Intent): Array<Intent> {
        val payload = parsePayload(intent)

        val taskStack = TaskStackBuilder.create(context)

        val root = Intent(context, HomeActivity::class.java)
        if (payload != null) {
            root.putExtra("homeIntentPayload", payload)
        }

        taskStack.addNextIntent(root)

        /*
            Reconstruct synthetic activities when required.
         */

        if (payload?.action == "interest" && payload.interestId != null) {
            // An "interest" payload with an interestId puts InterestActivity above home, so Back
            // from it lands on HomeActivity.
            val interestIntent =
                InterestActivity.factory.newIntent(context, payload.interestId)
            taskStack.addNextIntent(interestIntent)

        } else if (payload?.action == "web" && payload.url != null) {
            // A "web" payload without a url skips this branch, leaving only the home screen.
            val webIntent =
                CuratedWebViewActivity.createIntent(context, payload.url)
            taskStack.addNextIntent(webIntent)

        } else if ("discover" == payload?.action) {
            // "discover" needs no extra field, so it always adds InterestEditActivity.
            val editIntent =
                Intent(context, InterestEditActivity::class.java)
            taskStack.addNextIntent(editIntent)
        }

        // Intents come back root first; with a null payload or any other action the array holds
        // only the HomeActivity intent.
        return taskStack.intents
    }

    fun parsePayload(intent: Intent): HomeIntentPayload? {
        return if (intent.action == "shortcutAction") {
            val action = try {
                intent.getStringExtraOrThrow("shortcutAction")
            } catch (exception: IllegalArgumentException) {
                // A shortcut intent that lacks its action extra is logged and produces no payload,
                // rather than failing the launch.
                errorLogger.onError(exception)
                return null
            }
            val interestId =
                intent.getStringExtra("shortcutInterestId")

            HomeIntentPayload(
                intentSource = IntentSource.SHORTCUT,
                action = action,
                interestId = interestId
            )
        } else {
            // The safe cast yields null when the extra is missing or holds some other Parcelable
            // type.
            intent.getParcelableExtra<Parcelable>("homeIntentPayload") as? HomeIntentPayload
        }
    }

    fun isSupported(payload: HomeIntentPayload): Boolean {
        return supportedActions.contains(payload.action)
    }

    fun isFeedItemOpen(payload: HomeIntentPayload?): Boolean {
        return "feed-item-open" == payload?.action
    }

    fun isVideoOrAutoplay(payload: HomeIntentPayload?): Boolean {
        // True for a "video" action, or for any payload flagged hasAutoplay whatever its action.
        return payload?.action == "video" || payload?.hasAutoplay == true
    }

    fun isFeedItemHighlight(payload: HomeIntentPayload?): Boolean {
        return "feed-item-highlight" == payload?.action
    }
}
