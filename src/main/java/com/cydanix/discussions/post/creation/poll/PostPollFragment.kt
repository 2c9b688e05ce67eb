/*
 * Shows a poll-creation screen, with a question field and a RecyclerView of answer rows, both
 * driven by PostPollPresenter through the PostPollView callbacks. The arguments hold the
 * discussion data, an optional thread and an optional draft index. onViewCreated builds the Dagger
 * subcomponent from them, wires the list, attaches the presenter and forwards question edits.
 * Gallery results come back as a LocalImage for the presenter, and onDestroyView detaches the
 * presenter and drops the text subscription.
 */
package com.cydanix.discussions.post.creation.poll

import android.app.Activity
import app.discussions.tracking.DiscussionsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.widget.textChanges
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.getRequiredString
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.gallery.WikiGalleryActivity
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.utils.KeyboardUtils
import com.cydanix.discussions.R
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.Thread
import com.midelin.app.extensions.bindView
import com.cydanix.discussions.post.creation.di.PostPollScope
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PostPollFragment : Fragment(), PostPollView {

    companion object {
        private const val TRACKING_CATEGORY = "app-discussions"
        /**
         * onActivityResult matches this request code to tell gallery results apart from other
         * results.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 1234
        private const val KEY_DISCUSSION_DATA = "discussion_data"
        private const val KEY_TRACKING_CONTEXT = "tracking_context"
        private const val KEY_DRAFT_INDEX = "draft_index"
        private const val KEY_THREAD = "thread"

        /**
         * Stores each value under the keys that onCreateComponent reads back.
         */
        fun newInstance(
            discussionData: DiscussionData,
            trackingContext: DiscussionsTracker.TrackingScreen,
            thread: Thread?, draftIndex: Long?
        ): PostPollFragment = PostPollFragment()
            .withArgs(
                KEY_DISCUSSION_DATA to discussionData,
                KEY_TRACKING_CONTEXT to trackingContext,
                KEY_THREAD to thread, KEY_DRAFT_INDEX to draftIndex
            )
    }

    @PostPollScope
    @Inject
    lateinit var presenter: PostPollPresenter
    @Inject
    lateinit var adapter: Adapter
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var imageChangeDialog: ImageChangeDialog

    private val postQuestion: EditText by bindView(R.id.poll_question)
    private val answersList: RecyclerView by bindView(R.id.answers_list)

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_post_poll, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: presenter, adapter and the other lateinit fields are injected here, and
        // any use before it throws UninitializedPropertyAccessException.
        onCreateComponent()

        answersList.layoutManager = LinearLayoutManager(requireContext())
        answersList.adapter = adapter
        // A null itemAnimator turns off RecyclerView's default add, remove and change animations,
        // so form updates appear without them.
        answersList.itemAnimator = null

        // The presenter is attached only after the list has its layout manager and adapter.
        presenter.attachView(this)

        // textChanges emits the current text on subscribe and again on every edit.
        // displayQuestion's setText also comes back through here, and a null sequence becomes an
        // empty question.
        postQuestion.textChanges().subscribe { presenter.setQuestion(it?.toString() ?: String.EMPTY) }
            .addTo(disposables)
    }

    override fun onDestroyView() {
        presenter.detachView()
        // clear(), unlike dispose(), leaves the composite reusable when the view is recreated and
        // onViewCreated adds to it again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun displayForm(items: List<AdapterItem>) {
        // Adapter and list updates run on the schedulerProvider.main() scheduler, whichever thread
        // calls this, and each new form scrolls back to the first row.
        schedulerProvider.main().scheduleDirect {
            adapter.call(items)
            answersList.scrollToPosition(0)
        }
    }

    override fun displayQuestion(question: String) {
        postQuestion.setText(question)
    }

    override fun openGallery() {
        startActivityForResult(
            WikiGalleryActivity.getWikiGalleryIntent(
                activity, DiscussionsTracker.TrackingScreen.POST.screen,
                TRACKING_CATEGORY
            ), REQUEST_CODE_PICK_IMAGE
        )
    }

    override fun showImageChangeDialog(imagePosition: Int) {
        imageChangeDialog.show(requireContext(), imagePosition, presenter.imageDialogActionListener())
    }

    /**
     * True focuses the question and opens the keyboard. False clears whatever view holds focus in
     * the activity and hides the keyboard.
     */
    override fun handleFocusOnTabChange(shouldFocus: Boolean) {
        if (shouldFocus) {
            postQuestion.requestFocus()
            KeyboardUtils.showKeyboard(requireContext(), postQuestion)
        } else {
            activity?.currentFocus?.clearFocus()
            KeyboardUtils.hideKeyboard(activity, postQuestion)
        }
    }

    override fun disableQuestionEditing() {
        postQuestion.isEnabled = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and results without an Intent are ignored.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // A missing width or height extra becomes 0.
            presenter.imageAdded(
                LocalImage(
                    data.getRequiredString("imagePath"),
                    data.getRequiredString("mimeType"),
                    data.getIntExtra("imageWidth", 0),
                    data.getIntExtra("imageHeight", 0)
                )
            )
        }
    }

    private fun onCreateComponent() {
        // A hard cast, so missing discussion data fails here. A missing or mistyped thread becomes
        // null through the safe cast.
        val discussionData = arguments?.getSerializable(KEY_DISCUSSION_DATA) as DiscussionData
        val thread = arguments?.getSerializable(KEY_THREAD) as? Thread

        ((requireContext().applicationContext as SubcomponentBuilders)
            .getFragmentComponentBuilder(PostPollFragment::class.java) as PostPollFragmentComponent.Builder)
            .module(
                PostPollFragmentComponent.PostPollFragmentModule(
                    this, discussionData, thread,
                    if (arguments?.containsKey(KEY_DRAFT_INDEX) == true)
                        arguments?.getLong(KEY_DRAFT_INDEX) else null
                )
            )
            .build()
            .injectMembers(this)
    }
}
