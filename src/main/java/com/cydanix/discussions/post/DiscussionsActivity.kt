/*
 * Hosts a single discussion thread screen. Each incoming intent is first handed to the tracker,
 * then checked for the view-thread action and turned into a ThreadDetailFragment built from its
 * extras. onCreate binds the user, login and API services into ComponentBinder and sets the title.
 * It handles the launch intent only on a fresh start, so a recreated activity does not push a
 * second fragment. Push launches also cancel their notification and report the open, and that
 * subscription is kept in a CompositeDisposable that is disposed in onDestroy.
 */
package com.cydanix.discussions.post

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.NotificationManagerCompat
import com.cydanix.discussions.user.LoginIntentProvider
import com.cydanix.discussions.user.UserStateAdapter
import app.base.ToolbarActivity
import app.host.ThreadHostCallback
import app.discussions.di.ThreadDetailFragment
import com.cydanix.discussions.tracker.DiscussionPushTracker
import com.cydanix.discussions.tracker.DiscussionTracker
import app.discussions.tracking2.OpenSource
import com.midelin.app.R
import app.moderation.ComponentBinder
import app.ui.extensions.addTo
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeProvider
import discussions.thread.ensureNotNull
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import social.api.DiscussionApi

class DiscussionsActivity : ToolbarActivity(), ThreadHostCallback {

    override fun getLayoutResId() = R.layout.activity_discussions

    private val userStateAdapter: UserStateAdapter by inject()
    private val loginIntentProvider: LoginIntentProvider by inject()
    private val discussionApi: DiscussionApi by inject()
    private val discussionTracker: DiscussionTracker by inject()
    private val themeProvider: ThemeProvider by inject()

    // Theme passed with the intent, or the default one for this activity
    private val theme: DiscussionTheme by lazy {
        intent.getParcelableExtra<Parcelable>("theme") as? DiscussionTheme
            ?: themeProvider.getTheme(this)
    }
    private val discussionPushTracker: DiscussionPushTracker by inject()
    /**
     * Holds the push-open tracking subscriptions so onDestroy can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * When the intent has no extras at all, nothing is pushed. A missing threadId key throws
     * IllegalStateException, and siteId, threadId and discussionDomain each pass through
     * ensureNotNull.
     */
    private fun handleThreadIntent(intent: Intent) {
        intent.extras?.also {
            if (!it.containsKey("threadId")) {
                throw IllegalStateException("Individual thread intent should contain at least thread id")
            }
            val disSiteId = intent.getStringExtra("siteId").ensureNotNull()
            val threadId = it.getString("threadId").ensureNotNull()
            val threadTitle = it.getString("thread_title")
            val discussionDomain =
                it.getString("discussionDomain").ensureNotNull()
            val justAddedReply =
                it.getBoolean("just_added_reply", false)
            val edit = it.getBoolean("edit")
            val reply = it.getBoolean("reply")
            val upvote = it.getBoolean("upvote")
            val fromPush = it.getBoolean("fromPush", false)
            val scrollToReplies =
                it.getBoolean("scrollToReplies", false)
            // getInt returns 0 when pushId is absent.
            val pushId = it.getInt("pushId")
            val pushRequestId = it.getString("pushRequestId")
            val entryPoint = it.getSerializable("entry_point") as OpenSource?

            if (fromPush && pushRequestId != null) {
                cancelPushNotification(pushId, pushRequestId)
            }

            // The presence of a postId key selects the post-focused fragment, and otherwise the
            // whole thread is shown. For example, extras with threadId and postId go to
            // newPostInstance, which takes no justAddedReply or scrollToReplies flags.
            val threadFragment = if (it.containsKey("postId")) {
                val postId = it.getString("postId").ensureNotNull()
                ThreadDetailFragment.newPostInstance(
                    discussionDomain,
                    disSiteId,
                    threadId,
                    postId,
                    threadTitle,
                    edit,
                    reply,
                    upvote,
                    fromPush,
                    theme,
                    entryPoint
                )
            } else {
                ThreadDetailFragment.newThreadInstance(
                    discussionDomain,
                    disSiteId,
                    threadId,
                    threadTitle,
                    justAddedReply,
                    edit,
                    reply,
                    upvote,
                    scrollToReplies,
                    theme,
                    fromPush,
                    entryPoint
                )
            }
            pushFragment(
                threadFragment,
                "postList"
            )
        }
    }

    /**
     * Cancels the notification by the id it was posted with, then starts the tracking call. Its
     * result is not used, and only the subscription is kept for disposal.
     */
    private fun cancelPushNotification(pushId: Int, requestId: String) {
        NotificationManagerCompat.from(this)
            .cancel(pushId)

        discussionPushTracker
            .trackPushOpened(requestId)
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Uses the discussionName extra whenever the key exists, even if its value is null. Otherwise
     * it falls back to the generic discussions string.
     */
    private fun applyTitle(intent: Intent) {
        title = if (intent.hasExtra("discussionName")) {
            intent.getStringExtra("discussionName")
        } else {
            getString(R.string.discussions)
        }
    }

    /**
     * Every intent reaches the tracker before the action check, so an intent with an unknown
     * action is still tracked before the exception is thrown.
     */
    private fun handleIntent(intent: Intent) {
        discussionTracker.handle(intent)

        when (intent.action) {
            "com.cydanix.discussions.ui.VIEW_INDIVIDUAL_THREAD" -> handleThreadIntent(intent)
            else -> throw IllegalStateException("Wrong intent")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These services are bound before the intent is handled and the thread fragment is
        // created.
        ComponentBinder
            .get()
            .bind(
                userStateAdapter,
                loginIntentProvider,
                discussionApi
            )

        intent.also {
            applyTitle(it)
        }

        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onDestroy() {
        disposables.dispose()

        super.onDestroy()
    }

    /**
     * A new intent reaching a running instance pushes another thread fragment on top. The stored
     * intent is then replaced with an empty one, so later reads of intent no longer see these
     * extras. The title is not reapplied here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
        setIntent(Intent())
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on the first one.
        initViews()
    }

    // A new state of the thread screen is shown with the app bar expanded
    override fun updateActionBar() = expandAppBar()

    // The post to present is the last one, so the app bar is closed to leave room for it
    override fun onTargetIsLastItem() = closeAppBar()
}
