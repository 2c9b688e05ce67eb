/*
 * Decides where a tap on the reply button leads. When the thread has no posts and is not locked,
 * the user goes straight to the composer to add a reply. Otherwise the thread screen opens. Either
 * way, exactly one activity is started at the end.
 */
package com.midelin.app.di.action

import android.content.Context
import app.discussions.tracking.DiscussionsTracker
import android.content.Intent

import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.listener.OnReplyButtonClickedListener
import com.cydanix.discussions.post.reply.ReplyActivity
import com.cydanix.discussions.theme.DiscussionTheme
import app.discussions.util.DiscussionIntents

class OnReplyButtonClickedHandler : OnReplyButtonClickedListener {

    override fun onReplyButtonClicked(
            context: Context,
            discussionDomain: String,
            siteId: String,
            threadId: String,
            postCount: Int,
            trackingContext: DiscussionsTracker.TrackingScreen,
            isLocked: Boolean,
            theme: DiscussionTheme?
    ) {

        // postCount 0 with isLocked false opens ReplyActivity. A locked thread with postCount 0,
        // or any postCount above 0, opens the thread instead.
        val intent: Intent = if(postCount == 0 && !isLocked) {
            val data = DiscussionData(
                siteId = siteId,
                discussionDomain = discussionDomain,
                threadId = threadId,
                postId = null,
                threadSource = ThreadSource.CONSOLIDATED_APP_ANDROID)
            ReplyActivity.getAddReplyIntent(
                context = context,
                discussionData = data,
                trackingContext = trackingContext,
                shouldGoBackToThreadList = true,
                theme = theme
            )
        } else {
            // Unlike OnPostItemClickedHandler, this call passes true as the sixth argument, and
            // the title is null.
            DiscussionIntents.buildThreadIntent(
                    context, discussionDomain, siteId, threadId,
                    null,
                    true,
                    theme,
                    false,
                    null,
                    null
            )
        }

        context.startActivity(intent)
    }
}
