/*
 * Tags an intent with the discussion title under the discussionName extra.
 */
package app.push.handlers

import android.content.Intent

object DiscussionIntentUtils {
    fun withDiscussionName(intent: Intent, title: String): Intent {
        return intent.putExtra("discussionName", title)
    }
}
