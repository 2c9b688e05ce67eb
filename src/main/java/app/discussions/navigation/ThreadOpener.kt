/*
 * Declares one call that opens a given thread of a site with its tracking data and theme.
 */
package app.discussions.navigation

import android.content.Context
import com.cydanix.discussions.data.Thread
import discussion.theme.DiscussionTheme
import app.discussions.tracking.TrackingBundle

interface ThreadOpener {

    fun openThread(context: Context, thread: Thread, siteId: String, trackingBundle: TrackingBundle,
                   theme: DiscussionTheme)
}
