/*
 * Lists draft items supplied by the injected presenter and always leaves by reopening the post
 * creation screen. onCreate reads the discussion data, the draft index and funnel to return to,
 * and the theme from the launch intent. It then stores the discussion data in a shared holder,
 * sets up the list and attaches itself to the presenter. The presenter calls back through
 * onDraftsLoaded and onDraftAction. Back, the close button and onDraftAction all start post
 * creation with result forwarding and then finish this activity.
 */
package com.cydanix.discussions.draft.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ViewAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.draft.DraftPayload
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.midelin.app.R
import draftlist.DraftListPresenter
import draftlist.DraftListView
import drafts.di.DiscussionDataHolder
import io.reactivex.disposables.CompositeDisposable
import app.list.CategoryListAdapter
import app.list.attachToActivity
import org.koin.android.ext.android.inject
import discussion.theme.DiscussionTheme
import app.discussions.tracking.DiscussionsTracker
import com.midelin.app.extensions.bindView
import com.jakewharton.rxbinding3.view.clicks

class DraftsActivity : BaseActivity(), DraftListView {

    /**
     * Set from the launch intent in onCreate; as lateinit fields, reading them before that throws.
     */
    private lateinit var discussionData: DiscussionData
    /**
     * Index of the draft reopened on back or close; it is 0 when the intent has no such extra.
     */
    private var draftToComeBack: Long = 0L
    private lateinit var funnelToComeBack: Funnel
    private lateinit var theme: DiscussionTheme
    private val disposables = CompositeDisposable()
    private val presenter: DraftListPresenter by inject()
    private val discussionDataHolder: DiscussionDataHolder by inject()
    private val adapter: CategoryListAdapter by inject()

    private val draftsList: RecyclerView by bindView(R.id.draftListRecyclerView)
    private val viewAnimator: ViewAnimator by bindView(R.id.viewAnimator)
    private val closeButton: View by bindView(R.id.closeButton)

    /**
     * Despite its name, this only stores discussionData in the injected holder, and onCreate calls
     * it before the presenter is attached.
     */
    private fun loadDrafts() {
        discussionDataHolder.discussionData = discussionData
    }

    /**
     * Child 1 of the animator is the empty state and child 0 is the list, as set here and in
     * showDraftsList.
     */
    private fun showEmptyState(animator: ViewAnimator) {
        animator.apply { displayedChild = 1 }
    }

    private fun showDraftsList(animator: ViewAnimator) {
        animator.apply { displayedChild = 0 }
    }

    /**
     * The adapter is updated before the view is switched, so the list holds the current items even
     * while hidden; an empty list shows child 1.
     */
    override fun onDraftsLoaded(drafts: List<DraftPayload>) {
        adapter.setItems(drafts)
        if (drafts.isEmpty()) {
            showEmptyState(viewAnimator)
        } else {
            showDraftsList(viewAnimator)
        }
    }

    override fun onDraftAction(draftIndex: Long, funnel: Funnel, discussionData: DiscussionData) {
        startActivity(
            PostCreationActivity.createDraftIntent(
                this,
                funnel,
                discussionData,
                draftIndex,
                DiscussionsTracker.TrackingScreen.DRAFT_LIST,
                theme
            ).apply {
                // With this flag, a result set by the post creation screen goes to whoever started
                // this activity, since this one finishes right after.
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }
        )
        finish()
    }

    // Going back reopens post creation with the draft the user came from.
    override fun onBackPressed() {
        onDraftAction(draftToComeBack, funnelToComeBack, discussionData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casting a missing extra to these non-null types throws, so all four extras from
        // createIntent are required; only the long has a default.
        discussionData = intent.getSerializableExtra(DISCUSSION_DATA) as DiscussionData
        draftToComeBack = intent.getLongExtra(DRAFT_TO_COME_BACK, 0)
        funnelToComeBack = intent.getSerializableExtra(FUNNEL_TO_COME_BACK) as Funnel
        theme = intent.getParcelableExtra(THEME) as DiscussionTheme
        loadDrafts()
        // The bound views are first read after this call, once the layout is in place.
        setContentView(R.layout.activity_drafts)
        draftsList.layoutManager = LinearLayoutManager(this)
        draftsList.adapter = adapter
        presenter.attachView(this)
        // The close button acts like back; its subscription is kept in disposables and cleared in
        // onDestroy.
        disposables.addAll(closeButton.clicks().subscribe {
            onDraftAction(draftToComeBack, funnelToComeBack, discussionData)
        })
        attachToActivity(draftsList)
    }

    override fun onDestroy() {
        // Undoes onCreate's attachView and close-button subscription before the base class is torn
        // down.
        presenter.detachView()
        disposables.clear()
        super.onDestroy()
    }

    companion object {

        /**
         * These keys link createIntent's putExtra calls to the reads in onCreate, so renaming one
         * side alone breaks the launch.
         */
        private const val DISCUSSION_DATA = "discussionData"
        private const val DRAFT_TO_COME_BACK = "draftToComeBack"
        private const val FUNNEL_TO_COME_BACK = "funnelToComeBack"
        private const val THEME = "theme"

        /**
         * Builds the intent onCreate expects, with the theme as a Parcelable and the discussion
         * data and funnel as Serializable extras.
         */
        fun createIntent(
            context: Context,
            discussionData: DiscussionData,
            draftIndexToComeBack: Long,
            funnelToComeBack: Funnel,
            theme: DiscussionTheme
        ): Intent {
            return Intent(context, DraftsActivity::class.java)
                .putExtra(DISCUSSION_DATA, discussionData)
                .putExtra(DRAFT_TO_COME_BACK, draftIndexToComeBack)
                .putExtra(FUNNEL_TO_COME_BACK, funnelToComeBack)
                .putExtra(THEME, theme)
        }
    }
}
