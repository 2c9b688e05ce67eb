/*
 * Runs a poll form by turning answer-row actions into calls on the poll state manager, rendering
 * that state through the view and saving question and answers as a draft in the post creation view
 * model. attachView loads the first emitted post and rebuilds the options on each state change. It
 * also saves the draft once updates pause for the converted 300 ms, but only while the creation
 * tab is current. Picking an image takes two steps: requestEdit remembers an answer position and
 * opens the gallery, then onImageSelected applies the image there.
 */
package app.discussions.post

import app.core.DurationConverter
import com.cydanix.discussions.post.creation.viewmodel.CreationTab
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import app.discussions.tracking.DiscussionsTracker
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.addTo
import app.ui.extensions.empty
import app.ui.extensions.orEmpty
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewAnswer
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.PostPermissionsBuilder
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * @param postStateManager it manages local state of poll's data
 */
class PollFormPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val durationProvider: DurationConverter,
    private val postStateManager: PollViewModel,
    private val pollStateToFormMapper: PollItemFactory,
    private val viewModel: PostCreationViewModel
) {

    /**
     * Null between detachView and attachView, so the safe calls in the handlers skip view work for
     * actions arriving then.
     */
    private var view: PostPollView? = null
    /**
     * Answer position awaiting a gallery result, set by requestEdit and consumed by
     * onImageSelected.
     */
    private var pendingIndex: Int? = null

    var question: String = String.empty
        set(value) {
            // An equal value returns early, so retyping the same text neither calls
            // viewModel.update nor queues another debounced save.
            if (field == value) {
                return
            }

            field = value
            viewModel.update()
        }

    private val disposables = CompositeDisposable()

    /**
     * Each answer's position becomes its string id, and the poll id is taken from the thread's
     * existing poll, so it is null when the thread has no poll.
     */
    private fun toPollModel(pollState: PollState): NewPoll {
        return NewPoll(
            question = question,
            answers = pollState.answers.map {
                NewAnswer(it.text, it.position.toString(), image = it.image)
            },
            id = viewModel.thread?.poll?.id
        )
    }

    private fun requestEdit(index: Int) {
        this.pendingIndex = index
        view?.openGallery()
    }

    /**
     * An existing draft keeps its other fields and gets only a new title and poll; with no draft,
     * a new poll-funnel post is built with empty content and default permissions, both titled with
     * the trimmed question.
     */
    private fun savePollState(pollState: PollState) {
        val draft = viewModel.currentPost()
        val content = draft?.copy(title = question.orEmpty().trim(), poll = toPollModel(pollState))
            ?: EditablePostContent(
                title = question.orEmpty().trim(), content = String.empty,
                userPermissions = PostPermissionsBuilder().build(),
                funnel = Funnel.POLL,
                poll = toPollModel(pollState)
            )
        viewModel.postObserver().onNext(content)
    }

    /**
     * Each call returns a new lambda, but all of them act on this presenter's shared state and
     * view.
     */
    fun createEventHandler(): (PollAction) -> Unit {
        return {
            when (it) {
                is PollAction.AddTextAction -> {
                    DiscussionsTracker.trackPollAddTwoAnswers()
                    postStateManager.addTwoAnswers()
                }
                is PollAction.RemoveRowOption -> {
                    DiscussionsTracker.trackPollRemoveTwoAnswers()
                    postStateManager.removeAnswerPair(it.rowNumber)
                }
                is PollAction.RemoveTextOption -> {
                    DiscussionsTracker.trackPollRemoveAnswer()
                    postStateManager.removeAnswer(it.position)
                }
                is PollAction.TextChanged -> {
                    postStateManager.updateAnswerText(it.position, it.text)
                }
                is PollAction.ImageClick -> {
                    // A click only opens the dialog; the chosen option comes back through
                    // createOptionHandler with the same position.
                    view?.showImageChangeDialog(it.position)
                }
                is PollAction.AddImage -> {
                    DiscussionsTracker.trackPollAddImage()
                    requestEdit(it.position)
                }
                is PollAction.AddRowAction -> {
                    DiscussionsTracker.trackPollAddAnswer()
                    postStateManager.addAnswer()
                }
            }
        }
    }

    fun attachView(view: PostPollView) {
        this.view = view

        if (viewModel.isInEditMode()) {
            view.disableQuestionEditing()
        }

        // Only the first post is taken, so later emissions do not overwrite the question or reload
        // the answers.
        viewModel.postObservable()
            .take(1)
            .subscribe { post ->
                post.poll?.let {
                    question = it.question
                    view.showQuestion(question)
                }
                postStateManager.loadPost(post)
            }
            .addTo(disposables)

        postStateManager
            .getStateObservable()
            .observeOn(schedulerProvider.main())
            .subscribe {
                // Every state emission signals the view model, which feeds the debounced save,
                // while the list is rebuilt only when shouldUpdateUI is set.
                viewModel.update()
                if (it.shouldUpdateUI) {

                    val items = pollStateToFormMapper.buildItems(it, viewModel.isInEditMode(), it.shouldFocusLast)
                    view.showOptions(items)
                }

            }
            .addTo(disposables)

        // Saves the draft once poll changes settle, only while the creation tab is shown
        viewModel.updateObservable()
            .filter { viewModel.currentTab() == CreationTab.CREATION }
            .debounce(durationProvider.convert(300), TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe {
                savePollState(postStateManager.getCurrentState())
            }
            .addTo(disposables)

        viewModel.tabSubject
            .subscribe { tab ->
                view.setCreationTabActive(tab == CreationTab.CREATION)
            }
            .addTo(disposables)
    }

    fun detachView() {
        // clear, unlike dispose, leaves the container usable, so a later attachView can subscribe
        // again.
        disposables.clear()
        view = null
    }

    fun onImageSelected(image: LocalImage) {

        // With no pending index the image is dropped, and clearing it afterwards means a second
        // selection is ignored.
        this.pendingIndex?.let {
            postStateManager.setAnswerImage(it, image)
            pendingIndex = null
        }

    }

    fun createOptionHandler(): (Int, AnswerOptionsDialog.AnswerOption) -> Unit {
        return { index, option ->
            when (option) {
                // Replacing an image goes through the same gallery flow as adding one.
                AnswerOptionsDialog.AnswerOption.EDIT -> {
                    requestEdit(index)
                }
                AnswerOptionsDialog.AnswerOption.DELETE -> {
                    postStateManager.removeAnswerImage(index)
                }
                else -> {}
            }
        }
    }
}
