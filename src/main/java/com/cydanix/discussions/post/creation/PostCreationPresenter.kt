/*
 * Drives a post editor with a creation tab and a preview tab, for either a new post or an edit of
 * an existing thread. On attach it subscribes to the view model's post and update streams and its
 * tab subject, shows both tabs, then seeds the view model with content from the thread being
 * edited, a stored draft, or an empty post. The action button moves from creation to preview, then
 * submits through replyCreator, after which the selected categories may be reset. Drafts are saved
 * asynchronously through draftManager. All subscriptions share one CompositeDisposable cleared on
 * detach, and calls made while no view is attached update state but show nothing.
 */
package com.cydanix.discussions.post.creation

import com.midelin.core.scheduler.SchedulerProvider
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.Answer
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewAnswer
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.PostPermissionsBuilder
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.creator.ReplyResult
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.mapper.JsonModelParser
import com.cydanix.discussions.data.mapper.LegacyContentConverter
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.domain.ActionType
import com.cydanix.discussions.domain.ReplyCreator
import com.cydanix.discussions.draft.DraftManager
import com.cydanix.discussions.draft.DraftPayload
import com.cydanix.discussions.draft.toNewPoll
import com.cydanix.discussions.post.creation.helper.PostValidator
import com.cydanix.discussions.post.creation.viewmodel.CreationTab
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.post.section.TextSection
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.utils.HtmlUtils
import com.cydanix.discussions.utils.TimeProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Of the constructor values, preselectedTag is read only when an empty post is started.
 */
class PostCreationPresenter(
    private val funnel: Funnel,
    private val trackingContext: DiscussionsTracker.TrackingScreen,
    private val replyCreator: ReplyCreator,
    private val schedulerProvider: SchedulerProvider,
    private val viewModel: PostCreationViewModel,
    private val postValidator: PostValidator,
    private val draftManager: DraftManager,
    private val categoryManager: CategoryManager,
    private val htmlUtils: HtmlUtils,
    private val timeProvider: TimeProvider,
    private val jsonModelParser: JsonModelParser,
    private val legacyContentConverter: LegacyContentConverter,
    private val sectionsParser: SectionsParser,
    private val preselectedTag: ArticleTag?
) {
    /**
     * Every view call goes through a safe call, so results arriving after detachView are silently
     * dropped.
     */
    private var view: PostCreationView? = null
    /**
     * clear() rather than dispose() keeps the container usable, so a later attachView can add
     * fresh subscriptions.
     */
    private val disposables = CompositeDisposable()
    /**
     * Computed once at construction, so a later change to isInEditMode is not reflected here.
     */
    val draftsEnabled = viewModel.isInEditMode.not()

    fun attachView(view: PostCreationView) {
        this.view = view
        // Each attach subscribes again and reloads content from the thread, draft or empty state.
        initView()
    }

    fun detachView() {
        view = null
        // This also cancels in-flight post creation, draft loading and draft saving, so their
        // results never reach the view model.
        disposables.clear()
    }

    private fun initView() {
        // A sorted map keyed by tab index yields values in index order whatever the insertion
        // order; both payloads carry identical data.
        val tabs = sortedMapOf(
            CreationTab.CREATION.index to PostCreationTab.CreationPayload(
                funnel = funnel,
                discussionsData = viewModel.discussionData,
                trackerContext = trackingContext,
                thread = viewModel.thread,
                draftIndex = viewModel.draftIndex
            ),
            CreationTab.PREVIEW.index to PostCreationTab.PreviewPayload(
                funnel = funnel,
                discussionsData = viewModel.discussionData,
                trackerContext = trackingContext,
                thread = viewModel.thread,
                draftIndex = viewModel.draftIndex
            )
        )

        // Each emitted post re-runs validation and updates the action and back buttons on the main
        // thread.
        viewModel.postObservable()
            .observeOn(schedulerProvider.main())
            .subscribe { refreshButtonState(it) }
            .addTo(disposables)

        // Any update disables the action button until the next post emission re-validates it.
        viewModel.updateObservable()
            .observeOn(schedulerProvider.main())
            .subscribe { lockButtonState() }
            .addTo(disposables)

        // There is no observeOn, so openTab runs on whichever thread calls onNext, such as the
        // caller of handleAction or handleBackAction.
        viewModel.tabSubject
            .subscribe { openTab(it) }
            .addTo(disposables)

        view?.displayTabs(
            tabs = tabs.values.toList(),
            selectedTab = viewModel.currentTab().index
        )

        val thread = viewModel.thread
        val draftIndex = viewModel.draftIndex

        // If both a thread and a draft index are present, the thread wins and the draft is
        // ignored.
        if (thread != null) {
            loadThread(thread)
        } else if (draftIndex != null) {
            loadDraft(draftIndex)
        } else {
            loadEmpty()
        }
    }

    fun openDrafts() {
        // saveDraft runs first, so the index handed over may belong to a save that has not
        // finished yet, or be 0 when nothing was saved.
        view?.openDrafts(viewModel.discussionData, saveDraft(), funnel)
    }

    private fun openTab(tab: CreationTab) {
        // Validation depends on the tab, so switching tabs must re-check the current post.
        refreshButtonState(viewModel.currentPost())

        view?.openTab(tab.index)
    }

    fun handleBackAction() {
        when (viewModel.currentTab()) {
            CreationTab.CREATION -> view?.close()
            // On preview, back returns to the creation tab instead of closing the screen.
            CreationTab.PREVIEW -> viewModel.tabSubject.onNext(CreationTab.CREATION)
        }
    }

    fun handleAction() {
        when (viewModel.currentTab()) {
            CreationTab.CREATION -> {
                viewModel.tabSubject.onNext(CreationTab.PREVIEW)
                // The tracking event fires only when moving from creation to preview, not on
                // submit.
                DiscussionsTrackerUtil.nextClick(
                    context = DiscussionsTracker.TrackingScreen.POST_CREATION,
                    funnel = funnel
                )
            }
            CreationTab.PREVIEW -> {
                createPost()
            }
        }
    }

    private fun lockButtonState() {
        val isCreationTabOpened = viewModel.currentTab() == CreationTab.CREATION
        // Passes false as the validity flag, disabling the action while keeping the tab-specific
        // button.
        view?.setViewAction(isCreationTabOpened, false)
    }

    private fun refreshButtonState(content: EditablePostContent?) {
        val currentTab = viewModel.currentTab()
        val isCreationTabOpened = currentTab == CreationTab.CREATION
        // A null post always counts as invalid, and the validator receives the tab flag so its
        // rules may differ per tab.
        val isValidPost = content != null && postValidator.isValid(
            content,
            isCreationTabOpened,
            viewModel.thread
        )

        view?.setViewAction(isCreationTabOpened, isValidPost)
        view?.setBackActionIcon(!isCreationTabOpened)
    }

    private fun createPost() {
        // Without a current post nothing happens, and no progress dialog is shown.
        val currentPost = viewModel.currentPost() ?: return
        // orEmpty covers a null result from escapeHtml, which leaves the body empty.
        val escapedContent = htmlUtils.escapeHtml(currentPost.content).orEmpty()
        val content = currentPost.copy(
            content = escapedContent,
            jsonModel = sectionsParser.clean(currentPost.jsonModel.orEmpty())
        )
        val thread = viewModel.thread

        view?.showProgressDialog()

        // Whether the request edits or creates is decided only by the presence of a thread.
        val actionType = if (thread == null) ActionType.CREATE_THREAD else ActionType.EDIT_THREAD

        // The button stays disabled while the request runs, blocking a second submit.
        lockButtonState()

        replyCreator.create(viewModel.discussionData.siteId, actionType, content)
            .flatMap(refreshCategoriesIfNeeded())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { result ->
                if (viewModel.draftIndex != null) {
                    // Only posts opened from a draft index are tracked as a posted draft.
                    DiscussionsTrackerUtil.draftPosted(trackingContext, funnel)
                }
                view?.hideProgressDialog()
                // Re-validates with the original, unescaped post to restore the button state.
                refreshButtonState(currentPost)
                view?.handleResult(result, viewModel.discussionData)
            }
            .addTo(disposables)
    }

    private fun loadEmpty() {
        // Starts from an empty title and body, with the preselected tag as the only tag when it is
        // set.
        viewModel.postObserver()
            .onNext(
                EditablePostContent(
                    category = null,
                    title = String.EMPTY,
                    content = String.EMPTY,
                    userPermissions = PostPermissionsBuilder().build(),
                    funnel = funnel,
                    poll = null,
                    tags = listOfNotNull(preselectedTag),
                    jsonModel = emptyMap(),
                    attachments = Attachments()
                )
            )
    }

    @Suppress("MapNestedElseDepth")
    private fun loadThread(thread: Thread) {
        val pollQuestion = thread.poll?.question
        val pollAnswers = thread.poll?.answers

        // Answer ids are list positions, so three answers get the ids "0", "1" and "2".
        val answers = pollAnswers?.let { answers ->
            answers.mapIndexed { index: Int, answer: Answer ->
                NewAnswer(
                    text = answer.text,
                    id = index.toString(),
                    image = answer.image
                )
            }
        }.orEmpty()

        // The poll is kept only with a non-empty question and at least one answer; a question
        // without answers drops the poll.
        val poll = if (pollQuestion.isNullOrEmpty().not() && answers.isNotEmpty()) {
            NewPoll(
                question = pollQuestion.orEmpty(),
                answers = answers,
                threadId = thread.poll?.id
            )
        } else {
            null
        }

        // Legacy threads have their body, open graph data and image converted into a JSON model
        // and attachments.
        val (jsonModel, attachments) = if (thread.isLegacy) {
            legacyContentConverter.convert(
                body = thread.content.body,
                openGraph = thread.content.openGraph,
                image = thread.content.image
            )
        } else {
            thread.jsonModel to thread.attachments
        }

        viewModel.postObserver()
            .onNext(
                EditablePostContent(
                    category = thread.category,
                    title = thread.content.title?.trim()?.toString().orEmpty(),
                    content = thread.content.body.trim().toString(),
                    userPermissions = thread.permissions,
                    funnel = thread.funnel,
                    poll = poll,
                    tags = thread.articleTags,
                    jsonModel = sectionsParser.clean(jsonModel),
                    attachments = attachments
                )
            )
    }

    private fun loadDraft(index: Long) {
        draftManager.getDraft(index)
            .flatMap {
                // A draft without a JSON model is converted from its legacy fields, and the
                // rewritten draft drops its poll and tags.
                if (it.jsonModel.isNullOrEmpty()) {
                    legacyContentConverter
                        .convert(it, viewModel.discussionData.siteId)
                        .toMaybe()
                        .map { (jsonModel, attachments) ->
                            val fixedDraft = it.copy(
                                jsonModel = jsonModelParser.serialize(jsonModel),
                                poll = null,
                                tags = null,
                                attachments = attachments
                            )

                            // The converted model is passed in directly so
                            // draftToEditablePostContent does not re-parse the serialized string.
                            fixedDraft to draftToEditablePostContent(fixedDraft, jsonModel)
                        }
                } else {
                    Maybe.just(it to draftToEditablePostContent(it))
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .onErrorComplete {
                // Any error while reading or converting the draft falls back to an empty post and
                // ends the stream without an error.
                loadEmpty()
                true
            }
            .subscribe { (draft, post) ->
                viewModel.draft = draft
                viewModel.postObserver().onNext(post)
            }
            .addTo(disposables)
    }

    /**
     * The JSON model comes from the explicit argument, else from parsing the draft's string, else
     * an empty map; the funnel is always the presenter's, not the draft's.
     */
    private fun draftToEditablePostContent(
        draft: DraftPayload,
        jsonModel: Map<String, Any>? = null
    ) = EditablePostContent(
        category = draft.category,
        title = draft.title.nullToEmpty().trim(),
        content = draft.content.nullToEmpty().trim(),
        userPermissions = draft.userPermissions,
        funnel = funnel,
        poll = draft.poll?.toNewPoll(),
        tags = draft.tags.orEmpty(),
        jsonModel = sectionsParser.clean(
            jsonModel = jsonModel ?: draft.jsonModel?.let { jsonModelParser.parse(it) }.orEmpty()
        ),
        attachments = draft.attachments ?: Attachments()
    )

    fun saveDraft(): Long {
        // Returns 0 when there is no current post.
        val content = viewModel.currentPost() ?: return 0

        if (viewModel.isInEditMode ||
            viewModel.shouldSaveDraft.not() ||
            postValidator.isValidForDraft(content, viewModel.thread).not()
        ) {
            // Skipped in edit mode, when saving is switched off, or when the post is not valid as
            // a draft; the existing draft index, or 0, is returned.
            return viewModel.draft?.index ?: 0
        }

        // Cleared before the async save so repeated calls do not save twice; only the error
        // handler switches it back on.
        viewModel.shouldSaveDraft = false

        // A new draft is keyed by the current time, while an existing draft keeps its index and is
        // overwritten.
        val index = viewModel.draft?.index ?: timeProvider.now()
        val jsonModel = sectionsParser.clean(content.jsonModel.orEmpty())
        // Text sections are joined with single spaces, so sections "Hi" and "there" give "Hi
        // there"; with null attachments the text content is null.
        val textContent = content.attachments?.let {
            sectionsParser
                .parse(
                    jsonModel = jsonModel,
                    openGraph = String.EMPTY,
                    status = String.EMPTY,
                    attachments = it
                )
                .filterIsInstance(TextSection::class.java)
                .joinToString(separator = " ") { it.text }
        }

        // The save runs asynchronously. The index returned below is known before it finishes, and
        // a failed save leaves saving on for the next call.
        draftManager
            .addDraft(
                index = index,
                title = content.title,
                content = textContent,
                jsonModel = jsonModel,
                attachments = content.attachments,
                category = content.category,
                funnel = funnel,
                siteId = viewModel.discussionData.siteId,
                userPermissions = content.userPermissions,
                poll = content.poll,
                articleTags = content.tags
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(
                {
                    // Keeps the saved draft so the next save reuses its index.
                    viewModel.draft = it
                },
                {
                    viewModel.shouldSaveDraft = true
                }
            )
            .addTo(disposables)

        return index
    }

    fun deleteDraft(): Completable {
        // Saving is switched off even when no draft exists, so later saveDraft calls return early.
        viewModel.shouldSaveDraft = false

        return viewModel.draft?.let {
            // Nothing subscribes here and nothing goes into disposables, so the caller must
            // subscribe to the returned Completable.
            draftManager.removeDraft(it.index)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
        } ?: run {
            // Without a stored draft the Completable completes immediately.
            Completable.complete()
        }
    }

    /**
     * After a successful post, the current category selection is cleared when it is non-empty and
     * lacks the post's forum: with selection {3, 5}, forum 7 clears it, while forum 5 or an empty
     * selection leaves it unchanged.
     */
    private fun refreshCategoriesIfNeeded(): io.reactivex.functions.Function<ReplyResult, Observable<ReplyResult>> =
        io.reactivex.functions.Function { result ->
            if (result is ReplyResult.Success) {
                val scs = viewModel.discussionData.siteId
                // take(1) reads only the current selection, so the mapped Observable emits the
                // result once and completes.
                categoryManager.selectedCategoriesObservable(scs)
                    .take(1)
                    .map { categories ->
                        val hasCategory = categories.any { it.id == result.response.forumId }
                        if (categories.isNotEmpty() && hasCategory.not()) {
                            categoryManager
                                .changeSelectedCategoryIdsObserver(scs)
                                .onNext(emptySet())
                        }
                        result
                    }

            } else {
                // Non-success results pass through unchanged.
                Observable.just(result)
            }
        }
}
