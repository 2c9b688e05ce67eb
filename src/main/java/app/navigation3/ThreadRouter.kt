/*
 * Starts editing an existing thread. It logs an edit event, then opens a web view for quiz threads
 * or the native post-creation screen for every other funnel. The DiscussionData origin carries the
 * thread's site, thread and post ids and is used only on the non-quiz path.
 */
package app.navigation3

import android.content.Context
import com.midelin.app.webview.CuratedWebViewActivity
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.post.creation.PostCreationActivity
import discussion.theme.DiscussionTheme
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.discussions.navigation.ThreadOpener

/**
 * Opens a discussion thread.
 * Quizzes open in a web view, everything else in native post creation.
 */
class ThreadRouter : ThreadOpener {
    override fun openThread(
        context: Context,
        thread: Thread,
        discussionDomain: String,
        trackingBundle: TrackingBundle,
        theme: DiscussionTheme,
    ) {
        val origin =
            DiscussionData(
                thread.siteId,
                discussionDomain,
                thread.threadId,
                thread.postId,
                ThreadSource.CONSOLIDATED_APP_ANDROID,
            )
        // Tracking runs before the branch, so the event is recorded even when a quiz has no link
        // and nothing opens.
        DiscussionsTracker.trackPostMoreEdit(trackingBundle)
        val intent =
            if (thread.funnel == Funnel.QUIZ) {
                // A quiz's URL comes from its first open-graph attachment; with none, the method
                // returns without starting any activity.
                val quiz = thread.attachments.openGraphs.firstOrNull() ?: return
                CuratedWebViewActivity.createIntent(
                    context,
                    quiz.url,
                )
            } else {
                PostCreationActivity.createThreadIntent(
                    context,
                    thread.funnel,
                    origin,
                    thread,
                    trackingBundle.context,
                    theme,
                )
            }
        context.startActivity(intent)
    }
}
