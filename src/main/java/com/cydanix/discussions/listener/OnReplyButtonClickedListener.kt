package com.cydanix.discussions.listener

import android.content.Context
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.theme.DiscussionTheme

interface OnReplyButtonClickedListener {
    /** Opens the reply composer of a thread, or the thread itself. */
    fun onReplyButtonClicked(
        context: Context,
        discussionDomain: String,
        siteId: String,
        threadId: String,
        postCount: Int,
        trackingContext: DiscussionsTracker.TrackingScreen,
        isLocked: Boolean,
        theme: DiscussionTheme?
    )
}
