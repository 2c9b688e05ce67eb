/*
 * Declares one call that opens a category's post list with its display name, position, tracking
 * screen and theme.
 */
package app.discussions.navigation

import android.content.Context
import discussion.theme.DiscussionTheme
import app.discussions.tracking.DiscussionsTracker

interface PostListLauncher {

    fun openPostList(context: Context, siteId: String, categoryId: String, displayName: String,
                     categoryPosition: Int, screen: DiscussionsTracker.TrackingScreen, userId: Boolean,
                     theme: DiscussionTheme)
}
