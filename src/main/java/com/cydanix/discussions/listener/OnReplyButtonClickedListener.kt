package com.cydanix.discussions.listener

import android.content.Context
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil

interface OnReplyButtonClickedListener {
    /** Opens the reply composer of a thread, or the thread itself. */
    fun onReplyButtonClicked(
        context: Context,
        discussionDomain: String,
        siteId: String,
        threadId: String,
        postCount: Int,
        trackingContext: DiscussionsTrackerUtil.Context,
        isLocked: Boolean,
        theme: DiscussionTheme?
    )
}
