/*
 * Hosts the post editor screen, with the post editor presenter driving it through the
 * PostCreationView callbacks. The companion factories pack the launch arguments into intent
 * extras, which are read lazily here. They are then copied into the shared DiscussionState,
 * together with the view model. Clicks and back presses go to the presenter, which answers by
 * switching tabs, relabelling buttons, showing loading, or closing the screen. The draft is saved
 * on every stop, and a successful post returns RESULT_OK with the new thread id.
 */
package com.cydanix.discussions.post.creation

import android.app.Activity
import app.discussions.tracking.DiscussionsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.core.Dialogs
import com.cydanix.commons.utils.KeyboardUtils
import app.discussions.creation.PostCreationPagerAdapter
import app.discussions.creation.PostCreationView
import app.discussions.creation.PostEditorPresenter
import app.discussions.creation.PostTab
import com.cydanix.commons.view.NotSwipeableViewPager
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.draft.ui.DraftsActivity
import discussion.theme.DiscussionTheme
import discussions.di.DiscussionState
import app.bindings.DialogPresenter
import com.midelin.app.extensions.bindView
import app.extensions2.showToast
import org.koin.android.ext.android.inject
import app.auth.LoginNavigator
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import org.koin.core.parameter.parametersOf
import com.cydanix.discussions.data.creator.ReplyResult
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks
import app.ui.extensions.addTo
import app.ui.extensions.setVisibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostCreationActivity : BaseActivity(), PostCreationView {

	/**
	 * A hard cast, so launching without this extra throws a ClassCastException on first access
	 * instead of yielding null; the funnel, theme and tracking screen extras behave the same way.
	 */
	private val discussionData: DiscussionData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		intent.getSerializableExtra(DISCUSSION_DATA_EXTRA) as DiscussionData
	}
	private val funnel: Funnel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		intent.getSerializableExtra(FUNNEL_EXTRA) as Funnel
	}
	/**
	 * A safe cast, so a plain or draft intent that never put a thread gives null here; the
	 * preselected tag works the same way.
	 */
	private val thread: Thread? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		intent.getSerializableExtra(THREAD_EXTRA) as? Thread
	}
	private val preselectedTag: ArticleTag? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		intent.getSerializableExtra(PRESELECTED_TAG) as? ArticleTag
	}
	private val draftIndex: Long? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		// hasExtra is checked first so that a draft index of 0 can be told apart from no draft at
		// all, which is null.
		if (intent.hasExtra(DRAFT_INDEX_EXTRA)) intent.getLongExtra(DRAFT_INDEX_EXTRA, 0L) else null
	}
	private val theme: DiscussionTheme by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		intent.getParcelableExtra(THEME_EXTRA) as DiscussionTheme
	}
	private val trackingContext: DiscussionsTracker.TrackingScreen by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		intent.getSerializableExtra(TRACKING_CONTEXT_EXTRA) as DiscussionsTracker.TrackingScreen
	}

	private val disposables = CompositeDisposable()

	/**
	 * Koin hands these three values to the view model definition in this order, and thread and
	 * draftIndex may each be null.
	 */
	private val viewModel: PostCreationViewModel by viewModel {
		parametersOf(discussionData, thread, draftIndex)
	}
	private val dialogManager: DialogPresenter by inject()
	private val discussionState: DiscussionState by inject()
	private val presenter: PostEditorPresenter by inject()
	private val loginNavigator: LoginNavigator by inject()

	private val closeButton: ImageView by bindView(R.id.close_button)
	private val actionButton: TextView by bindView(R.id.action_button)
	private val draftButton: TextView by bindView(R.id.draft_button)
	private val pager: NotSwipeableViewPager by bindView(R.id.pager)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs before attachView so discussionState holds the extras and view model before the
		// presenter gets the view. It also forces the lazy extras, so a missing required extra
		// fails here.
		initDiscussionState()
		setContentView(R.layout.activity_post_creation)

		presenter.attachView(this)

		// The draft button is shown only when the presenter reports preview-only mode, and is gone
		// otherwise.
		draftButton.setVisibleOrGone(presenter.isPreviewOnly())

		// Each click stream is added to disposables so that onDestroy can drop all three
		// subscriptions at once.
		closeButton.clicks()
				.subscribe { presenter.onBackClicked() }
				.addTo(disposables)
		actionButton.clicks()
				.subscribe { presenter.onNextClicked() }
				.addTo(disposables)
		draftButton.clicks()
				.subscribe { presenter.showDraftSaved() }
				.addTo(disposables)
	}

	private fun initDiscussionState() {
		with(discussionState) {
			this.discussionData = this@PostCreationActivity.discussionData
			this.funnel = this@PostCreationActivity.funnel
			this.thread = this@PostCreationActivity.thread
			this.articleTag = this@PostCreationActivity.preselectedTag
			this.threadId = this@PostCreationActivity.draftIndex
			this.trackingContext = this@PostCreationActivity.trackingContext
			this.viewModel = this@PostCreationActivity.viewModel
		}
	}

	override fun onDestroy() {
		// The presenter is detached before the subscriptions are cleared, so no later callback
		// reaches a view that is being destroyed.
		presenter.detachView()
		disposables.clear()
		super.onDestroy()
	}

	override fun onStop() {
		// Runs on every stop, including when the screen goes to the background or finishes after a
		// post, so the presenter decides whether there is anything to save.
		presenter.saveDraft()
		super.onStop()
	}

	private fun trackFunnel(funnel: Funnel) {
		when (funnel) {
			Funnel.TEXT -> DiscussionsTracker.trackFinishTextPost()
			Funnel.IMAGE -> DiscussionsTracker.trackFinishImagePost()
			Funnel.LINK -> DiscussionsTracker.trackFinishLinkPost()
			Funnel.POLL -> DiscussionsTracker.trackPollFinishPost()
			// Quiz posts are made in the web view, not on this screen.
			Funnel.QUIZ -> Unit
		}
	}

	/**
	 * FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result target to the drafts screen. After
	 * finish(), whatever result the drafts screen sets goes straight to the original caller.
	 */
	override fun showCreatePost(discussionData: DiscussionData, draftIndex: Long, funnel: Funnel) {
		DiscussionsTracker.trackDraftListClick(DiscussionsTracker.TrackingScreen.POST_CREATION, funnel)
		val intent = DraftsActivity.createIntent(this, discussionData, draftIndex, funnel, theme)
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
		startActivity(intent)
		finish()
	}

	override fun showPreview(result: ReplyResult, discussionData: DiscussionData) {
		// Four error results show a generic alert and return early. UserBlocked and AuthError
		// choose a toast message, and AuthError also opens login first. Success returns without a
		// toast.
		val messageId = when (result) {
			is ReplyResult.OfflineError, is ReplyResult.FailedToCreatePost, is ReplyResult.PostNotFound,
			is ReplyResult.NotEditable -> {
				Dialogs.createDefaultAlert(this)
						.show()
				return
			}
			is ReplyResult.UserBlocked -> R.string.blocked_error
			is ReplyResult.AuthError -> {
				startActivity(loginNavigator.getLoginIntent(this))
				R.string.login_required_error
			}
			is ReplyResult.Success -> {
				// Tracking, the result and finish wait until the draft discard completes, so the
				// screen never closes while the saved draft still exists. The funnel is read again
				// from the intent at that point.
				presenter.discardDraft()
						.subscribe {
							trackFunnel(intent.getSerializableExtra(FUNNEL_EXTRA) as Funnel)
							// The caller receives the new thread id under the "threadId" key.
							setResult(Activity.RESULT_OK, Intent().putExtra("threadId", result.response.threadId))
							finish()
						}
						.addTo(disposables)
				return
			}
		}

		showToast(messageId)
	}

	override fun selectTab(position: Int) {
		pager.currentItem = position
		// The keyboard is hidden after the page changes, so it does not stay up over the newly
		// shown tab.
		KeyboardUtils.hideKeyboard(this, pager)
	}

	override fun setLoading(loading: Boolean) {
		// While loading, the close button shows a loading drawable instead of the plain close
		// icon.
		closeButton.setImageDrawable(ContextCompat.getDrawable(this, when (loading) {
			true -> R.drawable.ic_close_loading
			else -> R.drawable.ic_close
		}))
	}

	override fun close() {
		finish()
	}

	override fun setTabs(tabs: List<PostTab>, position: Int) {
		// A new adapter is built on every call, so the page fragments come from the given tab list
		// each time.
		val adapter = PostCreationPagerAdapter(supportFragmentManager, tabs, theme)
		pager.adapter = adapter
		// Keeps one page on each side of the current one alive, so neighbouring tabs keep their
		// views while the user moves between them.
		pager.offscreenPageLimit = 1
		// The position is set after the adapter is attached, because the pager has no pages to
		// select before that.
		pager.currentItem = position
	}

	override fun onSubmitted() {
		dialogManager.showSignInDialog(supportFragmentManager)
	}

	override fun onBackPressed() {
		// super is not called, so Back never finishes the screen by itself; the presenter decides,
		// for example by calling close().
		presenter.onBackClicked()
	}

	override fun dismissCreation() {
		dialogManager.dismissSignInDialog(supportFragmentManager)
	}

	override fun setButtonsEnabled(isNext: Boolean, enabled: Boolean) {
		// The same button acts as Next while more tabs follow and as Post on the last step.
		val stringRes = if (isNext) R.string.next else R.string.post
		actionButton.text = getString(stringRes)
		actionButton.isEnabled = enabled
	}

	companion object {
		private const val FUNNEL_EXTRA = "funnel"
		private const val THREAD_EXTRA = "thread"
		private const val DISCUSSION_DATA_EXTRA = "discussionData"
		private const val PRESELECTED_TAG = "preselectedTag"
		private const val DRAFT_INDEX_EXTRA = "draftIndex"
		private const val THEME_EXTRA = "theme"
		private const val TRACKING_CONTEXT_EXTRA = "trackingContext"

		/**
		 * Same as createIntent with a draft index added; for example, 0L opens the editor on draft
		 * 0, not on a new post.
		 */
		fun createDraftIntent(context: Context, funnel: Funnel, discussionData: DiscussionData, draftIndex: Long, trackingContext: DiscussionsTracker.TrackingScreen, theme: DiscussionTheme): Intent {
			return createIntent(context, funnel, discussionData, trackingContext, theme).apply {
				putExtra(DRAFT_INDEX_EXTRA, draftIndex)
			}
		}

		// Creates an intent for the post editor with the given thread.
		fun createThreadIntent(context: Context, funnel: Funnel, discussionData: DiscussionData, thread: Thread, trackingContext: DiscussionsTracker.TrackingScreen, theme: DiscussionTheme): Intent {
			return createIntent(context, funnel, discussionData, trackingContext, theme).apply {
				putExtra(THREAD_EXTRA, thread)
			}
		}

		/**
		 * Puts neither a thread nor a draft index, so the screen reads both as null. A null
		 * preselectedTag is stored as a null extra and reads back as null.
		 */
		fun createIntent(context: Context, funnel: Funnel, discussionData: DiscussionData, trackingContext: DiscussionsTracker.TrackingScreen, theme: DiscussionTheme, preselectedTag: ArticleTag? = null): Intent {
			return Intent(context, PostCreationActivity::class.java)
					.putExtra(DISCUSSION_DATA_EXTRA, discussionData)
					.putExtra(TRACKING_CONTEXT_EXTRA, trackingContext)
					.putExtra(FUNNEL_EXTRA, funnel)
					.putExtra(THEME_EXTRA, theme)
					.putExtra(PRESELECTED_TAG, preselectedTag)
		}
	}
}
