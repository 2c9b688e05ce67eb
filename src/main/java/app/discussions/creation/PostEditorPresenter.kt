package app.discussions.creation

import app.category2.CategoryManager
import app.device.DateUtils2
import discussion.sections.TextSection
import app.discussions.drafts.DraftService
import app.discussions.drafts.toPoll
import app.discussions.editor.DiscussionViewModel
import app.discussions.editor.Mode
import app.discussions.post2.PostAction
import app.discussions.post2.PostActionRepository
import app.discussions.reply.ReplyResult
import app.discussions.requests.PostValidator
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.DiscussionsTracker.TrackingScreen
import app.discussions.util.HtmlEscaper
import app.discussions2.DraftContentConverter
import app.discussions2.JsonModelParser
import app.discussions2.SectionsParser
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.addTo
import app.ui.extensions.empty
import app.ui.extensions.orEmpty
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewAnswer
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.PostPermissionsBuilder
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.draft.DraftPayload
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function

class PostEditorPresenter(private val funnel: Funnel,
                          private val trackingContext: TrackingScreen,
                          private val replyCreator: PostActionRepository,
                          private val schedulerProvider: SchedulerProvider,
                          private val viewModel: DiscussionViewModel,
                          private val postValidator: PostValidator,
                          private val draftManager: DraftService,
                          private val categoryManager: CategoryManager,
                          private val htmlUtils: HtmlEscaper,
                          private val timeProvider: DateUtils2,
                          private val jsonModelParser: JsonModelParser,
                          private val legacyContentConverter: DraftContentConverter,
                          private val sectionsParser: SectionsParser,
                          private val preselectedTag: ArticleTag?
) {

    private var view: PostCreationView? = null
    private val disposables = CompositeDisposable()
    /**
     * This is fixed at construction, so later changes to isEditMode are not reflected here.
     */
    private val previewOnly = !viewModel.isEditMode

    private fun createPostData(draft: DraftPayload, jsonModel: Map<String, Any?>? = null): EditablePostContent {
        var model = jsonModel
        // Content that is missing or fails to parse yields an empty model rather than an error.
        if (model == null) {
            val parsedModel = draft.content?.let { jsonModelParser.parse(it) }
            model = parsedModel ?: emptyMap<String, Any>()
        }
        val parsedSections = sectionsParser.removePlaceholders(model)
        return EditablePostContent(
                draft.category,
                draft.title.orEmpty().trim(),
                draft.body.orEmpty().trim(),
                draft.permissions,
                funnel,
                draft.poll?.toPoll(),
                draft.articleTags ?: listOf(),
                parsedSections,
                draft.attachments ?: Attachments()
        )
    }


    private fun initView() {
        val createTab = PostCreationTab.CreateTab(funnel, viewModel.discussionData, trackingContext, viewModel.editedThread, viewModel.draftIndex)
        val previewTab = PostCreationTab.PreviewTab(funnel, viewModel.discussionData, trackingContext, viewModel.editedThread, viewModel.draftIndex)
        val tabs = mapOf(
                Mode.CREATION.position to createTab,
                Mode.PREVIEW.position to previewTab
        )
        viewModel.postContentUpdates
                .observeOn(schedulerProvider.main())
                .subscribe { applyPostState(it) }
                .addTo(disposables)
        viewModel.buttonsResetEvents
                .observeOn(schedulerProvider.main())
                .subscribe { updateCreationFlag() }
                .addTo(disposables)
        // Unlike the streams above, mode changes are handled on whichever thread emits them.
        viewModel.modeSubject
                .subscribe { applyMode(it) }
                .addTo(disposables)

        // mapOf keeps insertion order, so the creation tab always comes before the preview tab.
        view?.setTabs(tabs.map { it.value }, viewModel.mode.position)

        // An edited thread takes precedence over a draft index, and either one takes precedence
        // over a blank post.
        when {
            viewModel.editedThread != null -> loadThreadForEdit(viewModel.editedThread!!)
            viewModel.draftIndex != null -> loadDraft(viewModel.draftIndex!!)
            else -> initEmptyPost()
        }
    }

    private fun loadDraft(draftId: Long) {
        draftManager.getDraft(draftId)
                .flatMap { draftPayload ->
                    when (draftPayload.content.isNullOrEmpty()) {
                        // Legacy drafts carry no JSON model and are converted first
                        true -> legacyContentConverter.convert(draftPayload, viewModel.discussionData.siteId)
                                .toMaybe()
                                .map { (documentModel, attachments) ->
                                    val newDraft = draftPayload.copy(
                                            content = jsonModelParser.toJson(documentModel),
                                            openGraph = null,
                                            image = null,
                                            attachments = attachments
                                    )
                                    // The converted model is passed in directly, so createPostData
                                    // does not parse the JSON that was just built from it.
                                    newDraft to createPostData(newDraft, documentModel)
                                }
                        false -> Maybe.just(draftPayload to createPostData(draftPayload))
                    }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .onErrorComplete {
                    initEmptyPost()
                    true
                }
                .subscribe { (draft, postData) ->
                    viewModel.draft = draft
                    viewModel.postContentSubject.onNext(postData)
                }
                .addTo(disposables)
    }

    private fun initEmptyPost() {
        val content = EditablePostContent(
                category = null,
                title = String.empty,
                content = String.empty,
                permissions = PostPermissionsBuilder().build(),
                funnel = funnel,
                poll = null,
                articleTags = listOfNotNull(preselectedTag),
                sections = emptyMap(),
                attachments = Attachments()
        )
        viewModel.postContentSubject.onNext(content)
    }

    private fun loadThreadForEdit(thread: Thread) {
        val poll = thread.getPoll()?.let { poll ->
            val title = poll.title
            val answers = poll.answers?.mapIndexed { index, pollAnswer -> NewAnswer(pollAnswer.text, index.toString(), image = pollAnswer.image) }
                    ?: emptyList()
            // The poll is kept only when it has a title and at least one answer. Answer ids are
            // their positions as strings, such as "0" and "1".
            if (!title.isNullOrEmpty() && answers.isNotEmpty()) {
                NewPoll(title, answers, thread.getPoll()?.id)
            } else null
        }
        val content = if (thread.isLegacy()) {
            legacyContentConverter.buildDocument(thread.getContent().getBody(), thread.getContent().getOpenGraph(), thread.getContent().getImage())
        } else {
            thread.getJsonModel() to thread.getAttachments()
        }
        val post = EditablePostContent(
                funnel = thread.getFunnel(),
                category = thread.getCategory(),
                title = thread.getContent().getTitle()?.trim() ?: String.empty,
                content = thread.getContent().getBody().trim(),
                permissions = thread.getPermissions(),
                poll = poll,
                articleTags = thread.getArticleTags(),
                sections = sectionsParser.removePlaceholders(content.first),
                attachments = content.second
        )

        viewModel.postContentSubject.onNext(post)
    }

    private fun updateCreationFlag() {
        val isCreation = viewModel.mode === Mode.CREATION
        // Submit stays disabled after a reset until the next content update validates the post
        // again.
        view?.setButtonsEnabled(isCreation, false)

    }

    private fun applyMode(mode: Mode) {
        applyPostState(viewModel.postContent)
        view?.selectTab(mode.position)
    }

    private fun applyPostState(content: EditablePostContent?) {
        val isCreation = viewModel.mode === Mode.CREATION
        val isValidPost = content != null && postValidator.validate(content, isCreation, viewModel.editedThread)

        view?.setButtonsEnabled(isCreation, isValidPost)
        // The loading state is shown whenever the screen is in preview mode.
        view?.setLoading(!isCreation)
    }

    private fun createResultMapper(): Function<ReplyResult, Observable<ReplyResult>> = Function { replyResult ->
        when (replyResult) {
            is ReplyResult.CategoryResult -> {
                val siteId = viewModel.discussionData.siteId
                categoryManager.getSelectedCategories(siteId)
                        .take(1)
                        .map<ReplyResult> { categories ->
                            // Clear the category filter when it no longer includes the post's category
                            val categoryMissing = categories.none { category ->
                                category.id == replyResult.post.categoryId
                            }
                            // An empty selection is left alone. The filter is reset only when it
                            // is active and excludes the new post's category.
                            if (categories.isNotEmpty() && categoryMissing) {
                                categoryManager.selectedCategoriesSubject(siteId).onNext(emptySet())
                            }
                            replyResult
                        }
            }
            else -> Observable.just(replyResult)
        }
    }

    private fun createPost() {
        val post = viewModel.postContent ?: return
        // The body is HTML-escaped only in the copy that is submitted. A null result becomes an
        // empty string.
        val escapedContent = htmlUtils.escapeText(post.content) ?: String.empty
        val sections = sectionsParser.removePlaceholders(post.sections ?: emptyMap())
        val content = post.copy(
                content = escapedContent,
                sections = sections
        )
        view?.showProgress()

        val postAction = if (viewModel.editedThread == null) PostAction.CREATE_THREAD else PostAction.EDIT_THREAD
        // This is called from preview mode, so both buttons are disabled while the submission
        // runs.
        updateCreationFlag()
        replyCreator.submitPost(viewModel.discussionData.siteId, postAction, content)
                .flatMap(createResultMapper())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { replyResult ->
                    if (viewModel.draftIndex != null) {
                        DiscussionsTracker.trackDraftPublished(trackingContext, funnel)
                    }

                    view?.hideProgress()

                    // The unescaped post is used to restore the button state, which re-enables
                    // submit if the post is still valid.
                    applyPostState(post)
                    view?.showPostResult(replyResult, viewModel.discussionData)
                }
                .addTo(disposables)
    }

    fun discardDraft(): Completable {
        // The flag is cleared first so that a later saveDraft call, such as the one in
        // showDraftSaved, cannot write the draft again after it is removed.
        viewModel.shouldSaveDraft = false
        return viewModel.draft?.run {
            draftManager
                    .removeDraft(index)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
        } ?: Completable.complete()
    }

    fun detachView() {
        view = null
        // clear() disposes the subscriptions but keeps the container usable, so attachView can
        // subscribe again later.
        disposables.clear()
    }

    fun attachView(view: PostCreationView) {
        this.view = view
        initView()
    }

    fun isPreviewOnly() = previewOnly

    fun onNextClicked() {
        when (viewModel.mode) {
            Mode.CREATION -> {
                viewModel.modeSubject.onNext(Mode.PREVIEW)
                DiscussionsTracker.trackNextClick(TrackingScreen.POST_CREATION, funnel)
            }
            Mode.PREVIEW -> createPost()
        }
    }

    fun onBackClicked() {
        when (viewModel.mode) {
            Mode.CREATION -> view?.close()
            Mode.PREVIEW -> viewModel.modeSubject.onNext(Mode.CREATION)
        }
    }

    fun showDraftSaved() {
        val draftId = saveDraft()
        view?.closeWithDraft(viewModel.discussionData, draftId, funnel)
    }

    fun saveDraft(): Long {
        // 0 means that no draft exists.
        val post = viewModel.postContent ?: return 0
        return if (!viewModel.isEditMode && viewModel.shouldSaveDraft && postValidator.isValidInThread(post, viewModel.editedThread)) {
            // The flag is cleared before the write starts, so later calls in this session take the
            // else branch and start no second write.
            viewModel.shouldSaveDraft = false
            // An existing draft keeps its index so saving again overwrites it. A new draft takes
            // the current time in milliseconds as its id, and that id is returned before the
            // asynchronous write finishes.
            val id = viewModel.draft?.index ?: timeProvider.getNowMillis()

            // Text sections only produce text when attachments exist. Otherwise the draft text is
            // null.
            val sections = sectionsParser.removePlaceholders(post.sections ?: emptyMap())
            // Plain text of the post, joined from its text sections
            val text = post.attachments?.let { attachments ->
                sectionsParser.parse(sections = sections, title = String.empty, content = String.empty, attachments = attachments)
                        .filterIsInstance(TextSection::class.java)
                        .joinToString(separator = " ") { it.text }
            }

            draftManager.addDraft(
                    id = id,
                    title = post.title,
                    text = text,
                    content = sections,
                    attachments = post.attachments,
                    category = post.category,
                    funnel = funnel,
                    siteId = viewModel.discussionData.siteId,
                    poll = post.poll,
                    permissions = post.permissions,
                    articleTags = post.articleTags
            ).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
                    .subscribe({ viewModel.draft = it }, {})
                    .addTo(disposables)
            id
        } else {
            // Returns the id of the draft already saved, or 0 when nothing has been saved.
            viewModel.draft?.index ?: 0
        }
    }
}
