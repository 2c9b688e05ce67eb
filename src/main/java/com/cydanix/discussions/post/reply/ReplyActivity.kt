/*
 * Hosts the reply editor screen. It copies the discussion data, the tracking context and an
 * optional post from the launch intent into the shared screen state, then adds a post editor
 * fragment only on first creation. The close and post buttons are click-throttled, and each
 * reports to the tracker before acting. The presenter then calls back through the view methods:
 * progress toggles the post button and a dialog, a result sets RESULT_FIRST_USER and may open the
 * thread, and an error picks an alert or a toast. The companion builds the launch intents with the
 * same keys the screen reads back.
 */
package com.cydanix.discussions.post.reply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import app.core.DurationConverter
import app.core.Dialogs
import app.bindings.DialogPresenter
import app.discussion.PostEditorContentView
import app.discussion.PostEditorFragment
import app.discussion.PostEditorType
import app.discussions.tracking.DiscussionsTracker.TrackingScreen
import app.discussions.util.DiscussionIntents
import com.midelin.app.extensions.bindView
import app.extensions2.showToast
import app.auth.LoginNavigator
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.DiscussionData
import discussion.reply.CategoriesView
import discussion.reply.DiscussionScreenState
import discussion.reply.ReplyPresenter
import editor.ReplyActionListener
import discussion.reply.ReplyView
import com.cydanix.discussions.data.creator.ReplyResult
import com.midelin.app.R
import discussion.theme.DiscussionTheme
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

/**
 * Acts as both ReplyView and CategoriesView, so the presenter and the editor content both report
 * back to this activity.
 */
class ReplyActivity : BaseActivity(), ReplyView, CategoriesView {

    private val presenter by inject<ReplyPresenter>()

    /**
     * Filled by readIntentExtras before presenter.attachView runs, so it is already set by the
     * time the presenter is attached.
     */
    private val screenState by inject<DiscussionScreenState>()

    private val loginNavigator by inject<LoginNavigator>()

    private val replyTracker by inject<ReplyActionListener>()

    private val durationConverter by inject<DurationConverter>()

    private val dialogPresenter by inject<DialogPresenter>()

    private val closeButton by bindView<View>(R.id.close_button)

    private val postButton by bindView<TextView>(R.id.post_button)

    /**
     * Holds both button subscriptions and is cleared in onDestroy, so clicks stop reaching the
     * tracker and presenter once the activity is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reply)

        // Runs on every creation, including recreation after a config change, so the screen state
        // is refilled from the intent each time. It throws if the discussion data or tracking
        // context extra is missing or has the wrong type.
        readIntentExtras()

        // After recreation the fragment manager restores the existing editor fragment, so
        // replacing it here would throw away the restored editor.
        if (savedInstanceState == null) {
            val discussionData = intent.getSerializableExtra(KEY_DISCUSSION_DATA) as? DiscussionData
                ?: throw IllegalStateException("Discussion data required")
            val trackingContext = intent.getSerializableExtra(KEY_TRACKING_CONTEXT) as? TrackingScreen
                ?: throw IllegalStateException("Tracking context required")
            val fragment = PostEditorFragment.create(
                    discussionData,
                    trackingContext,
                    null,
                    null,
                    PostEditorType.REPLY
            )

            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit()
        }

        // Both buttons use the same throttle window from durationConverter, so a burst of taps
        // inside one window gives one tracker call and one action.
        closeButton.clicksThrottled(durationConverter.convert(300))
                .subscribe {
                    replyTracker.onClose()
                    finish()
                }
                .addTo(disposables)

        postButton.clicksThrottled(durationConverter.convert(300))
                .subscribe {
                    replyTracker.onSubmit()
                    presenter.reload()
                }
                .addTo(disposables)
        // Attached after the screen state is filled and the buttons are wired.
        presenter.attachView(this)

        replyTracker.onOpen()
    }

    private fun readIntentExtras() {
        val discussionData = intent.getSerializableExtra(KEY_DISCUSSION_DATA) as? DiscussionData
            ?: throw IllegalStateException("Discussion data required")
        val trackingContext = intent.getSerializableExtra(KEY_TRACKING_CONTEXT) as? TrackingScreen
            ?: throw IllegalStateException("Tracking context required")
        // Stays null when the screen is launched through createIntent, because only
        // createIntentForPost puts KEY_POST.
        val post = intent.getSerializableExtra(KEY_POST) as? Post

        screenState.apply {
            this.discussionData = discussionData
            this.trackingContext = trackingContext
            this.post = post
        }
    }

    override fun onDestroy() {
        disposables.clear()
        presenter.detachView()
        super.onDestroy()
    }

    override fun showProgress() {
        // The button stays disabled until hideProgress or setSubmitEnabled turns it back on.
        postButton.isEnabled = false
        dialogPresenter.showSignInDialog(supportFragmentManager)
    }

    override fun hideProgress() {
        postButton.isEnabled = true
        dialogPresenter.dismissSignInDialog(supportFragmentManager)
    }

    override fun showEditForm() {
        postButton.text = getString(R.string.post_button_edit_label)
    }

    override fun setSubmitEnabled(isEnable: Boolean) {
        postButton.isEnabled = isEnable
    }

    override fun showReplyResult(discussionData: DiscussionData, editPostData: EditPostData?) {
        // The result intent carries the edit response only when the presenter passes one;
        // otherwise the caller gets RESULT_FIRST_USER with no data.
        if (editPostData != null) {
            val data = Intent()
            data.putExtra("editPostResponse", editPostData)
            setResult(RESULT_FIRST_USER, data)
        } else {
            setResult(RESULT_FIRST_USER)
        }
        // finish only schedules the close, so the startActivity call below still runs from this
        // activity.
        finish()
        // Defaults to false, and createIntentForPost never sets the flag. Only launches built with
        // createIntent and true can open the thread.
        val openAfterSuccess = intent.getBooleanExtra(KEY_OPEN_THREAD_AFTER_SUCCESS, false)
        if (openAfterSuccess) {
            // May be null, since both factory methods accept a null theme.
            val theme = intent.getParcelableExtra<DiscussionTheme>(KEY_THEME)
            val intent = DiscussionIntents.createJustAddedReplyIntent(
                    this,
                    discussionData.discussionDomain,
                    discussionData.siteId,
                    discussionData.threadId,
                    theme
            )
            startActivity(intent)
        }
    }

    override fun showError(result: ReplyResult) {
        // Offline and failed requests show a generic alert and no toast.
        if (result is ReplyResult.OfflineError || result is ReplyResult.FailedToCreatePost) {
            Dialogs.createDefaultAlert(this).show()
        } else {
            // Each listed case maps to a toast string. AuthError also opens the login screen
            // first, so the toast appears over it.
            val messageId = when (result) {
                is ReplyResult.NotEditable -> {
                    R.string.reply_validation_error
                }
                is ReplyResult.AuthError -> {
                    startActivity(loginNavigator.getLoginIntent(this))
                    R.string.reply_login_required
                }
                is ReplyResult.PostNotFound -> {
                    R.string.reply_post_deleted
                }
                is ReplyResult.UserBlocked -> R.string.blocked_error
                // Success goes to showReplyResult, never here.
                else -> return
            }

            showToast(messageId)
        }
    }

    override fun render(contentProvider: PostEditorContentView) {
        // Forwards the editor content source to the presenter.
        presenter.setContentProvider(contentProvider)
    }

    override fun onBackPressed() {
        // Back press reports a cancel, while the close button reports onClose, so the tracker can
        // tell the two exits apart.
        replyTracker.onCancel()
        super.onBackPressed()
    }

    /**
     * The keys are private, so callers must use these factories to build a valid launch intent.
     */
    companion object IntentFactory {
        private const val KEY_DISCUSSION_DATA = "discussionData"
        private const val KEY_TRACKING_CONTEXT = "trackingContext"
        private const val KEY_POST = "post"
        private const val KEY_OPEN_THREAD_AFTER_SUCCESS = "openThreadAfterSuccess"
        private const val KEY_THEME = "theme"

        fun createIntent(context: Context, discussionData: DiscussionData, trackingContext: TrackingScreen, openThreadAfterSuccess: Boolean, theme: DiscussionTheme?) =
                Intent(context, ReplyActivity::class.java)
                        .putExtra(KEY_DISCUSSION_DATA, discussionData)
                        .putExtra(KEY_TRACKING_CONTEXT, trackingContext)
                        .putExtra(KEY_OPEN_THREAD_AFTER_SUCCESS, openThreadAfterSuccess)
                        .putExtra(KEY_THEME, theme)


        /**
         * Puts the post but not the open-thread flag, so a successful result from this launch only
         * finishes the screen.
         */
        fun createIntentForPost(context: Context, post: Post, discussionData: DiscussionData, trackingContext: TrackingScreen, theme: DiscussionTheme?) =
                Intent(context, ReplyActivity::class.java)
                        .putExtra(KEY_DISCUSSION_DATA, discussionData)
                        .putExtra(KEY_TRACKING_CONTEXT, trackingContext)
                        .putExtra(KEY_POST, post)
                        .putExtra(KEY_THEME, theme)
    }
}
