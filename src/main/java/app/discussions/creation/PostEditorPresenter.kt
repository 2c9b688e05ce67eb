/*
 * Runs a two-tab post editor (creation and preview) on top of a shared view model. Attaching a
 * view subscribes to the view model's post, update and tab streams. It then seeds the post from a
 * thread being edited, from a stored draft, or as an empty post. Each post or tab change re-runs
 * validation and updates the view's buttons and loading state. Next on the preview tab strips and
 * escapes the post and sends it through the reply creator. Draft saving and discarding both go
 * through the draft service and are gated by the view model's shouldSaveDraft flag, and detachView
 * clears every subscription made since attach.
 */
package app.discussions.creation

import com.cydanix.discussions.categories.CategoryManager
import app.device.DateUtils2
import discussion.sections.TextSection
import app.discussions.drafts.DraftService
import app.discussions.drafts.toPoll
import com.cydanix.discussions.post.creation.viewmodel.CreationTab
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.domain.ActionType
import com.cydanix.discussions.domain.ReplyCreator
import com.cydanix.discussions.data.creator.ReplyResult
import app.discussions.requests.PostValidator
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.DiscussionsTracker.TrackingScreen
import app.discussions.util.HtmlEscaper
import com.cydanix.discussions.data.mapper.LegacyContentConverter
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
                          private val replyCreator: ReplyCreator,
                          private val schedulerProvider: SchedulerProvider,
                          private val viewModel: PostCreationViewModel,
                          private val postValidator: PostValidator,
                          private val draftManager: DraftService,
                          private val categoryManager: CategoryManager,
                          private val htmlUtils: HtmlEscaper,
                          private val timeProvider: DateUtils2,
                          private val jsonModelParser: JsonModelParser,
                          private val legacyContentConverter: LegacyContentConverter,
                          private val sectionsParser: SectionsParser,
                          private val preselectedTag: ArticleTag?
) {

    private var view: PostCreationView? = null
    private val disposables = CompositeDisposable()
    /**
     * Computed once at construction, so later changes to the view model's edit mode do not change
     * what isPreviewOnly returns.
     */
    private val previewOnly = !viewModel.isInEditMode()

    /**
     * A supplied jsonModel is used as-is, which is the legacy conversion path. Otherwise the
     * draft's stored JSON is parsed, and a missing JSON string or a null parse result both give an
     * empty map. Title and content are trimmed, and missing tags or attachments become empty
     * values.
     */
    private fun createPostData(draft: DraftPayload, jsonModel: Map<String, Any?>? = null): EditablePostContent {
        var model = jsonModel
        if (model == null) {
            val parsedModel = draft.jsonModel?.let { jsonModelParser.parse(it) }
            model = parsedModel ?: emptyMap<String, Any>()
        }
        val parsedSections = sectionsParser.removePlaceholders(model)
        return EditablePostContent(
                draft.category,
                draft.title.orEmpty().trim(),
                draft.content.orEmpty().trim(),
                draft.userPermissions,
                funnel,
                draft.poll?.toPoll(),
                draft.tags ?: listOf(),
                parsedSections,
                draft.attachments ?: Attachments()
        )
    }


    private fun initView() {
        // Both payloads carry the same data. mapOf keeps insertion order, so the tab list handed
        // to the view is creation first, then preview.
        val createTab = PostTab.CreationPayload(funnel, viewModel.discussionData, trackingContext, viewModel.thread, viewModel.draftIndex)
        val previewTab = PostTab.PreviewPayload(funnel, viewModel.discussionData, trackingContext, viewModel.thread, viewModel.draftIndex)
        val tabs = mapOf(
                CreationTab.CREATION.index to createTab,
                CreationTab.PREVIEW.index to previewTab
        )
        // Every post emission re-runs validation on the main thread.
        viewModel.postObservable()
                .observeOn(schedulerProvider.main())
                .subscribe { applyPostState(it) }
                .addTo(disposables)
        viewModel.updateObservable()
                .observeOn(schedulerProvider.main())
                .subscribe { updateCreationFlag() }
                .addTo(disposables)
        // No observeOn here, so applyMode runs on whichever thread emits the tab. onNextClicked
        // and onBackClicked emit on the caller's thread.
        viewModel.tabSubject
                .subscribe { applyMode(it) }
                .addTo(disposables)

        view?.setTabs(tabs.map { it.value }, viewModel.currentTab().index)

        // The subscriptions above are made before seeding, so a post emitted synchronously here
        // still reaches applyPostState. An existing thread takes precedence over a draft id.
        when {
            viewModel.thread != null -> loadThreadForEdit(viewModel.thread!!)
            viewModel.draftIndex != null -> loadDraft(viewModel.draftIndex!!)
            else -> initEmptyPost()
        }
    }

    /**
     * The draft is read and, if needed, converted on the io scheduler. The result is a pair of the
     * stored draft and its editable content.
     */
    private fun loadDraft(draftId: Long) {
        draftManager.getDraft(draftId)
                .flatMap { draftPayload ->
                    when (draftPayload.jsonModel.isNullOrEmpty()) {
                        // Legacy drafts carry no JSON model and are converted first
                        true -> legacyContentConverter.convert(draftPayload, viewModel.discussionData.siteId)
                                .toMaybe()
                                .map { (documentModel, attachments) ->
                                    val newDraft = draftPayload.copy(
                                            jsonModel = jsonModelParser.toJson(documentModel),
                                            openGraph = null,
                                            image = null,
                                            attachments = attachments
                                    )
                                    // The converted draft keeps the serialized model and the
                                    // converted attachments, and drops its openGraph and image.
                                    newDraft to createPostData(newDraft, documentModel)
                                }
                        false -> Maybe.just(draftPayload to createPostData(draftPayload))
                    }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .onErrorComplete {
                    // Any load or conversion error falls back to a blank post and is swallowed. If
                    // getDraft completes without a value, nothing is seeded at all.
                    initEmptyPost()
                    true
                }
                .subscribe { (draft, postData) ->
                    viewModel.draft = draft
                    // The draft is stored before its content is published, so saveDraft and
                    // discardDraft reuse its index.
                    viewModel.postObserver().onNext(postData)
                }
                .addTo(disposables)
    }

    /**
     * A preselected tag becomes the only tag. When it is null, listOfNotNull gives an empty tag
     * list.
     */
    private fun initEmptyPost() {
        val content = EditablePostContent(
                category = null,
                title = String.empty,
                content = String.empty,
                userPermissions = PostPermissionsBuilder().build(),
                funnel = funnel,
                poll = null,
                tags = listOfNotNull(preselectedTag),
                jsonModel = emptyMap(),
                attachments = Attachments()
        )
        viewModel.postObserver().onNext(content)
    }

    private fun loadThreadForEdit(thread: Thread) {
        // The poll is kept only when its question is non-empty and it has at least one answer.
        // Answer ids are zero-based positions as strings, so three answers get "0", "1" and "2".
        val poll = thread.getPoll()?.let { poll ->
            val title = poll.question
            val answers = poll.answers?.mapIndexed { index, pollAnswer -> NewAnswer(pollAnswer.text, index.toString(), image = pollAnswer.image) }
                    ?: emptyList()
            if (!title.isNullOrEmpty() && answers.isNotEmpty()) {
                NewPoll(title, answers, thread.getPoll()?.id)
            } else null
        }
        // Both branches produce a pair of model and attachments. For legacy threads, the body,
        // open graph and image are converted synchronously.
        val content = if (thread.isLegacy()) {
            legacyContentConverter.convert(thread.getContent().getBody(), thread.getContent().getOpenGraph(), thread.getContent().getImage())
        } else {
            thread.getJsonModel() to thread.getAttachments()
        }
        val post = EditablePostContent(
                funnel = thread.getFunnel(),
                category = thread.getCategory(),
                title = thread.getContent().getTitle()?.trim() ?: String.empty,
                content = thread.getContent().getBody().trim(),
                userPermissions = thread.getPermissions(),
                poll = poll,
                tags = thread.getArticleTags(),
                jsonModel = sectionsParser.removePlaceholders(content.first),
                attachments = content.second
        )

        viewModel.postObserver().onNext(post)
    }

    /**
     * Runs on each update emission and again before submitting. It always passes false where
     * applyPostState passes the validation result, until the next applyPostState call.
     */
    private fun updateCreationFlag() {
        val isCreation = viewModel.currentTab() === CreationTab.CREATION
        view?.setButtonsEnabled(isCreation, false)

    }

    /**
     * Validation depends on the current tab, so the current post is re-checked before the tab is
     * selected.
     */
    private fun applyMode(mode: CreationTab) {
        applyPostState(viewModel.currentPost())
        view?.selectTab(mode.index)
    }

    /**
     * A null post counts as invalid. Loading is shown whenever the preview tab is active.
     */
    private fun applyPostState(content: EditablePostContent?) {
        val isCreation = viewModel.currentTab() === CreationTab.CREATION
        val isValidPost = content != null && postValidator.validate(content, isCreation, viewModel.thread)

        view?.setButtonsEnabled(isCreation, isValidPost)
        view?.setLoading(!isCreation)
    }

    /**
     * Success results read the selected category filter once via take(1). If the filter is
     * non-empty and lacks the post's forumId, it is reset to empty. For example, filter {a, b}
     * with forumId c is cleared, while an empty filter is left alone. Other results pass straight
     * through. A success result reaches the subscriber only after that observable emits once.
     */
    private fun createResultMapper(): Function<ReplyResult, Observable<ReplyResult>> = Function { replyResult ->
        when (replyResult) {
            is ReplyResult.Success -> {
                val siteId = viewModel.discussionData.siteId
                categoryManager.selectedCategoriesObservable(siteId)
                        .take(1)
                        .map<ReplyResult> { categories ->
                            // Clear the category filter when it no longer includes the post's category
                            val categoryMissing = categories.none { category ->
                                category.id == replyResult.response.forumId
                            }
                            if (categories.isNotEmpty() && categoryMissing) {
                                categoryManager.changeSelectedCategoryIdsObserver(siteId).onNext(emptySet())
                            }
                            replyResult
                        }
            }
            else -> Observable.just(replyResult)
        }
    }

    private fun createPost() {
        // Without a current post, submitting does nothing.
        val post = viewModel.currentPost() ?: return
        // A null escape result is sent as empty content.
        val escapedContent = htmlUtils.escapeText(post.content) ?: String.empty
        val sections = sectionsParser.removePlaceholders(post.jsonModel ?: emptyMap())
        val content = post.copy(
                content = escapedContent,
                jsonModel = sections
        )
        view?.onSubmitted()

        // A post with no thread is created; one with a thread is an edit of that thread.
        val postAction = if (viewModel.thread == null) ActionType.CREATE_THREAD else ActionType.EDIT_THREAD
        updateCreationFlag()
        replyCreator.create(viewModel.discussionData.siteId, postAction, content)
                .flatMap(createResultMapper())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { replyResult ->
                    if (viewModel.draftIndex != null) {
                        // Posting is tracked as a draft post only when the editor was opened from
                        // a draft id.
                        DiscussionsTracker.trackDraftPosted(trackingContext, funnel)
                    }

                    view?.dismissCreation()

                    // Validation is re-run with the post as it was before escaping and placeholder
                    // removal.
                    applyPostState(post)
                    view?.showPreview(replyResult, viewModel.discussionData)
                }
                .addTo(disposables)
    }

    /**
     * Future saves are turned off before removal starts, so saveDraft after a discard writes
     * nothing. Without a stored draft, an already completed Completable is returned. Removal
     * happens only once the caller subscribes.
     */
    fun discardDraft(): Completable {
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
        // clear() keeps the composite usable, so a later attachView can add new subscriptions to
        // it.
        disposables.clear()
    }

    fun attachView(view: PostCreationView) {
        this.view = view
        // Each attach re-runs initView, which resubscribes and seeds the post again.
        initView()
    }

    fun isPreviewOnly() = previewOnly

    fun onNextClicked() {
        when (viewModel.currentTab()) {
            CreationTab.CREATION -> {
                viewModel.tabSubject.onNext(CreationTab.PREVIEW)
                DiscussionsTracker.trackNextClick(TrackingScreen.POST_CREATION, funnel)
            }
            CreationTab.PREVIEW -> createPost()
        }
    }

    fun onBackClicked() {
        when (viewModel.currentTab()) {
            CreationTab.CREATION -> view?.close()
            CreationTab.PREVIEW -> viewModel.tabSubject.onNext(CreationTab.CREATION)
        }
    }

    fun showDraftSaved() {
        val draftId = saveDraft()
        view?.showCreatePost(viewModel.discussionData, draftId, funnel)
    }

    /**
     * Returns the id the draft is stored under, or will be stored under, and 0 when there is no
     * post or nothing has been stored.
     */
    fun saveDraft(): Long {
        val post = viewModel.currentPost() ?: return 0
        // Writes happen only outside edit mode, while the flag is set, and when the validator
        // reports the post ready.
        return if (!viewModel.isInEditMode() && viewModel.shouldSaveDraft && postValidator.isReadyToSubmit(post, viewModel.thread)) {
            // The flag is cleared before the write starts, so later calls in this session take the
            // else branch and start no second write unless this one fails.
            viewModel.shouldSaveDraft = false
            // An existing draft keeps its index; a new draft gets the current time in milliseconds
            // as its id.
            val id = viewModel.draft?.index ?: timeProvider.getNowMillis()

            val sections = sectionsParser.removePlaceholders(post.jsonModel ?: emptyMap())
            // Plain text of the post, joined from its text sections
            val text = post.attachments?.let { attachments ->
                sectionsParser.parse(title = String.empty, content = sections, threadId = String.empty, postId = null, attachments = attachments)
                        .filterIsInstance(TextSection::class.java)
                        .joinToString(separator = " ") { it.text }
            }

            draftManager.addDraft(
                    index = id,
                    title = post.title,
                    content = text,
                    jsonModel = sections,
                    attachments = post.attachments,
                    category = post.category,
                    funnel = funnel,
                    siteId = viewModel.discussionData.siteId,
                    poll = post.poll,
                    userPermissions = post.userPermissions,
                    tags = post.tags
            ).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
                    .subscribe({ viewModel.draft = it }, { viewModel.shouldSaveDraft = true })
                    .addTo(disposables)
            // The id is returned before the write finishes. On success the stored draft replaces
            // viewModel.draft; on failure the flag is restored so a later call retries the write.
            id
        } else {
            // When no write happens, this is the existing draft's index, or 0 if there is none.
            viewModel.draft?.index ?: 0
        }
    }
}
