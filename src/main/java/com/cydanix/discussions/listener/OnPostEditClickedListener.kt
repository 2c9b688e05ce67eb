/*
 * Callback for a post's edit button; it receives the context, the thread, its discussion domain, a
 * tracking bundle and a theme, none of them nullable.
 */
package com.cydanix.discussions.listener

import android.content.Context
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.tracker.TrackingBundle

interface OnPostEditClickedListener {
    fun onEditButtonClicked(
        context: Context,
        thread: Thread,
        discussionDomain: String,
        trackingBundle: TrackingBundle,
        theme: DiscussionTheme
    )
}
