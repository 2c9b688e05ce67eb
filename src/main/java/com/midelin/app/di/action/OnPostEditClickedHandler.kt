/*
 * Handles the edit action on a discussion post by logging a post-edit tracking event and then
 * opening an editor. Quiz threads open in a curated web view at the URL of their first Open Graph
 * attachment. All other funnels go to PostCreationActivity in edit mode, with a DiscussionData
 * built from the thread.
 */
package com.midelin.app.di.action

import android.content.Context

import com.midelin.app.webview.CuratedWebViewActivity
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.listener.OnPostEditClickedListener
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle

class OnPostEditClickedHandler: OnPostEditClickedListener {
    override fun onEditButtonClicked(
            context: Context,
            thread: Thread,
            discussionDomain: String,
            trackingBundle: TrackingBundle,
            theme: DiscussionTheme
    ) {

        // ThreadSource is set to CONSOLIDATED_APP_ANDROID for every edit started here.
        val discussionData = DiscussionData(
                siteId = thread.siteId,
                discussionDomain = discussionDomain,
                threadId = thread.threadId,
                postId = thread.postId,
                threadSource = ThreadSource.CONSOLIDATED_APP_ANDROID)

        // Tracking runs before the funnel check, so the event is recorded even when a quiz thread
        // has no Open Graph attachment and nothing is opened.
        DiscussionsTrackerUtil.postEdit(trackingBundle)

        if(thread.funnel == Funnel.QUIZ) {
            thread.attachments.openGraphs.firstOrNull()?.let { openGraph ->
                context.startActivity(
                    CuratedWebViewActivity.getIntent(context, openGraph.url, isQuiz = true)
                )
            }
        } else {
            context.startActivity(
                PostCreationActivity.getEditIntent(
                    context,
                    thread.funnel,
                    discussionData,
                    thread,
                    trackingBundle.context,
                    theme
                )
            )
        }
    }
}
