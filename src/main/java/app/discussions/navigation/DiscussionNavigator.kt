/*
 * Declares the calls that open a category, a thread's detail screen or the post editor, each
 * launched from the given Context.
 */
package app.discussions.navigation

import android.content.Context
import discussion.theme.DiscussionTheme

interface DiscussionNavigator {

    fun openCategory(launchContext: Context, siteId: String, categoryId: String, source: String)

    fun openThreadDetail(launchContext: Context, siteId: String, threadId: String, creatorId: String,
                                  source: String?, theme: DiscussionTheme?)

    fun openPostEditor(launchContext: Context, siteId: String?, previewText: String, mode: String)
}
