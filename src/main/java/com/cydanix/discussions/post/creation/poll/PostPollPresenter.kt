/*
 * Keeps a poll draft in sync between the poll editing form and the shared post creation view
 * model. attachView seeds the question and poll state from the first post the view model emits. It
 * then re-renders the form when the state manager flags it, and rebuilds the post content after
 * update signals that arrive while the creation tab is active. Form actions and image dialog
 * choices are routed to the state manager. A gallery request records a pending row that imageAdded
 * later consumes. detachView drops every subscription and the view reference.
 */
package com.cydanix.discussions.post.creation.poll

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.NewAnswer
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.PostPermissionsBuilder
import com.cydanix.discussions.post.creation.viewmodel.CreationTab
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PostPollPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val durationProvider: DurationProvider,
    private val postStateManager: PollStateManager,
    private val pollStateToFormMapper: PollStateToFormMapper,
    private val viewModel: PostCreationViewModel,
) {
    private var view: PostPollView? = null
    /**
     * The equality check means that setting the same text again does not call viewModel.update, so
     * no extra debounced post rebuild is scheduled.
     */
    var question: String = String.EMPTY
        set(value) {
            if (field == value) {
                return
            }
            field = value
            viewModel.update()
        }
    /**
     * Holds the row that a gallery result should fill. openGallery sets it and imageAdded clears
     * it; while it is null, an incoming image is ignored.
     */
    private var pendingImageResultItemPosition: Int? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: PostPollView) {
        this.view = view
        if (viewModel.isInEditMode()) {
            view.disableQuestionEditing()
        }
        // take(1) makes only the first post seed the question and the poll state, so later
        // emissions cannot reload the draft over edits.
        viewModel.postObservable()
            .take(1)
            .subscribe {
                it.poll?.let { poll ->
                    question = poll.question
                    view.displayQuestion(question)
                }

                // This runs even when the post has no poll, so the state manager always receives
                // the draft.
                postStateManager.loadStateFromDraft(it)
            }
            .addTo(disposables)

        postStateManager.observeState()
            .observeOn(schedulerProvider.main())
            .subscribe {
                // Each state emission calls update, which feeds the debounced rebuild below, while
                // the form is redrawn only when shouldUpdateUI is set.
                viewModel.update()
                if (it.shouldUpdateUI) {
                    val pollItems = pollStateToFormMapper.mapStateToForm(
                        state = it,
                        isInEditMode = viewModel.isInEditMode(),
                        shouldFocusLast = it.shouldFocusLast
                    )
                    view.displayForm(items = pollItems)
                }
            }
            .addTo(disposables)

        viewModel.updateObservable()
            .filter { viewModel.currentTab() == CreationTab.CREATION }
            .debounce(durationProvider.getDuration(300), TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe { updatePost(postStateManager.getState()) }
            .addTo(disposables)

        viewModel.tabSubject.subscribe {
            view.handleFocusOnTabChange(shouldFocus = it == CreationTab.CREATION)
        }.addTo(disposables)
    }

    fun detachView() {
        // clear rather than dispose keeps the container usable, so a later attachView can add
        // subscriptions again.
        disposables.clear()
        view = null
    }

    /**
     * Every answer edit goes through the state manager, whose emissions drive both the form redraw
     * and the post rebuild.
     */
    fun actionListener(): (PollCreationAction) -> Unit = {
        when (it) {
            is PollCreationAction.AddRow -> {
                DiscussionsTrackerUtil.pollAddTwoAnswers()
                postStateManager.addRow()
            }
            is PollCreationAction.AddTextOption -> {
                DiscussionsTrackerUtil.pollAddAnswer()
                postStateManager.addOption()
            }
            is PollCreationAction.RemoveRowOption -> {
                DiscussionsTrackerUtil.pollRemoveTwoAnswers()
                postStateManager.rowRemoved(it.rowNumber)
            }
            is PollCreationAction.RemoveTextOption -> {
                DiscussionsTrackerUtil.pollRemoveAnswer()
                postStateManager.itemRemoved(it.position)
            }
            is PollCreationAction.TextChanged -> {
                postStateManager.textChanged(it.position, it.text)
            }
            is PollCreationAction.AddImage -> {
                DiscussionsTrackerUtil.pollAddImage()
                openGallery(it.position)
            }
            is PollCreationAction.ImageClick -> {
                view?.showImageChangeDialog(imagePosition = it.position)
            }

        }
    }

    /**
     * The position i serves as the gallery target for EDIT and as the row number for DELETE.
     */
    fun imageDialogActionListener(): (Int, ImageChangeDialog.Option) -> Unit = { i, option ->
        when (option) {
            ImageChangeDialog.Option.EDIT -> openGallery(i)
            ImageChangeDialog.Option.DELETE -> postStateManager.imageRemoved(rowNumber = i)
        }
    }

    fun imageAdded(image: LocalImage) {
        // Resetting the position means a second result cannot overwrite the row that was already
        // filled.
        pendingImageResultItemPosition?.let {
            postStateManager.imageAdded(it, image)
            pendingImageResultItemPosition = null
        }
    }

    private fun openGallery(itemPosition: Int) {
        pendingImageResultItemPosition = itemPosition
        view?.openGallery()
    }

    private fun updatePost(pollState: PollState) {
        // An existing post is copied so its other fields survive. Without one, a new POLL post is
        // built with an empty announcement and default permissions.
        val content = viewModel.currentPost()
            ?.copy(
                question = question.nullToEmpty().trim(),
                poll = generatePoll(pollState)
            )
            ?: EditablePostContent(
                question = question.nullToEmpty().trim(),
                announcement = String.EMPTY,
                permissions = PostPermissionsBuilder().build(),
                funnel = Funnel.POLL,
                poll = generatePoll(pollState)
            )

        viewModel.postObserver().onNext(content)
    }

    /**
     * Answer positions become strings, and the poll id comes from the current thread, so it is
     * null when no thread poll exists.
     */
    private fun generatePoll(pollState: PollState): NewPoll {
        return NewPoll(
            question,
            pollState.answers.map { answer ->
                NewAnswer(
                    answer.text,
                    position = answer.position.toString(),
                    image = answer.image
                )
            },
            viewModel.getThread()?.poll?.id
        )
    }
}
