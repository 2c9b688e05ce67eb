/*
 * Shows a poll post's question field and answer list as a passive view driven by
 * PollFormPresenter. Arguments are read lazily and handed to the injected PostPollHolder before
 * the presenter is attached. Question edits flow to the presenter, and the presenter pushes answer
 * items back through showOptions. Gallery picks come back through onActivityResult as a
 * LocalImage.
 */
package app.discussions.post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.commons.gallery.WikiGalleryActivity
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.Thread
import com.midelin.app.R
import app.ui.extensions.addTo
import app.ui.extensions.empty
import app.ui.extensions.withArguments
import io.reactivex.disposables.CompositeDisposable
import app.list.CategoryListAdapter
import app.list.ListItem
import app.list.attachToFragment
import app.core2.ScopedFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import com.midelin.core.scheduler.SchedulerProvider
import app.discussions.tracking.DiscussionsTracker.TrackingScreen
import com.cydanix.commons.utils.KeyboardUtils
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.midelin.app.extensions.bindView
import com.jakewharton.rxbinding3.widget.textChanges

/**
 * Fragment with the question field and the answer list of a poll post.
 */
class ThreadPostFragment : ScopedFragment(R.layout.fragment_thread_post), PostPollView {
    /**
     * The non-safe cast throws when the argument is missing, whereas thread uses a safe cast and
     * is simply null.
     */
    val discussionData: DiscussionData by lazy { arguments?.getSerializable("discussion_data") as DiscussionData }
    val thread: Thread? by lazy { arguments?.getSerializable("thread") as? Thread }

    private val postQuestion: EditText by bindView(R.id.post_question)
    private val answersList: RecyclerView by bindView(R.id.answers_list)
    /**
     * Null when the key is absent, which the view model receives as its third parameter.
     */
    val draftIndex by lazy { arguments?.let { if (it.containsKey("draft_index")) it.getLong("draft_index") else null } }

    private val presenter: PollFormPresenter by inject()

    private val pollHolder: PostPollHolder by inject()
    private val adapter: CategoryListAdapter by inject()
    private val answerOptionsDialog: AnswerOptionsDialog by inject()

    private val schedulerProvider: SchedulerProvider by inject()

    /**
     * Scoped to the host activity, so fragments in the same activity share one instance. It is
     * created on first access with this fragment's arguments.
     */
    private val viewModel: PostCreationViewModel by sharedViewModel {
        parametersOf(discussionData, thread, draftIndex)
    }

    /**
     * When inactive, focus is cleared on whichever view in the activity holds it, not only on the
     * question field.
     */
    override fun setCreationTabActive(active: Boolean) {
        if (active) {
            postQuestion.requestFocus()
            KeyboardUtils.showKeyboard(requireContext(), postQuestion)
        } else {
            //clear focus globally
            activity?.currentFocus?.clearFocus()
            KeyboardUtils.hideKeyboard(requireContext(), postQuestion)
        }
    }

    override fun disableQuestionEditing() {
        postQuestion.isEnabled = false
    }

    override fun showQuestion(question: String?) {
        postQuestion.setText(question)
    }

    override fun showOptions(items: List<ListItem>) {
        // Posted to the main scheduler so the presenter may call this from any thread. The update
        // then runs later, not before this method returns.
        schedulerProvider.main().scheduleDirect {
            updateItemsAndScroll(items)
        }
    }

    private fun updateItemsAndScroll(items: List<ListItem>) {
        adapter.setItems(items)
        // Each new item list resets the view to the top.
        answersList.scrollToPosition(0)
    }

    override fun showImageChangeDialog(position: Int) {
        answerOptionsDialog.showDialog(requireContext(), position, presenter.createOptionHandler())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1234 must match the request code used in openGallery.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK && data != null) {
            val imagePath = data.getStringExtra("imagePath")
            val mimeType = data.getStringExtra("mimeType")
            if (!imagePath.isNullOrEmpty() && !mimeType.isNullOrEmpty()) {
                // Missing size extras default to 0 rather than failing.
                val imageWidth = data.getIntExtra("imageWidth", 0)
                val imageHeight = data.getIntExtra("imageHeight", 0)
                val file = LocalImage(imagePath, mimeType, imageWidth, imageHeight)
                presenter.onImageSelected(file)
            } else {
                // The presenter is not notified here, so the current image stays unchanged.
                Toast.makeText(context, getString(R.string.image_not_complete), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The presenter is detached first so it stops calling into views that are being destroyed.
     * Clearing the CompositeDisposable ends the text subscription, and the composite stays usable
     * for the next onViewCreated.
     */
    override fun onDestroyView() {
        presenter.detachView()
        disposables.clear()
        super.onDestroyView()
    }

    override fun openGallery() {
        startActivityForResult(
                WikiGalleryActivity.createIntent(requireActivity(), TrackingScreen.POST.screen, "app-discussions"),
                1234)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before attachView so the holder already carries the data, thread, draft index
        // and view model when the presenter starts. Reading viewModel here also triggers its
        // creation.
        setupPollHolder()
        answersList.layoutManager = LinearLayoutManager(requireContext())
        answersList.adapter = adapter
        answersList.itemAnimator = null
        presenter.attachView(this)
        // RxBinding's textChanges emits the current text on subscribe, so the presenter gets the
        // initial question immediately. A null value is stored as an empty string.
        postQuestion.textChanges()
                .subscribe { presenter.question = it?.toString() ?: String.empty }
                .addTo(disposables)
        attachToFragment(answersList)
    }

    private fun setupPollHolder() {
        pollHolder.discussionData = discussionData
        pollHolder.thread = thread
        pollHolder.draftIndex = draftIndex
        pollHolder.postPollViewModel = viewModel
    }

    /**
     * Initialized at construction, so it already exists when onViewCreated adds to it despite
     * being declared below.
     */
    private val disposables = CompositeDisposable()

    companion object Factory {

        // The keys must match the ones the lazy properties read. draft_index and thread may be
        // null.
        fun newInstance(
                discussionData: DiscussionData,
                trackingContext: TrackingScreen,
                thread: Thread?,
                draftIndex: Long?) = ThreadPostFragment().withArguments(
                "discussion_data" to discussionData,
                "tracking_context" to trackingContext,
                "thread" to thread,
                "draft_index" to draftIndex
        )
    }
}
