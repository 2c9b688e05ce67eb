/*
 * Presenter for the post-creation preview tab. attachView shows the author, stats and badge, then
 * wires Rx streams. A one-time combined stream performs the first content and category setup.
 * Later post changes are parsed into sections, redrawn and used to refresh tag suggestions.
 * Debounced view-model updates write the selected category and tags back into the post. State is
 * shared through displayedPostContent, which skips redundant redraws, and selectedCategory, whose
 * setter updates the view. detachView clears every subscription and drops the view, so attachView
 * must run before anything that needs the view.
 */
package com.cydanix.discussions.post.creation.preview

import com.midelin.core.scheduler.SchedulerProvider
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.Answer
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.LegacySectionsParser
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.data.tag.ArticleTag
import app.moderation.ThreadStateCache
import com.cydanix.discussions.post.creation.viewmodel.CreationTab
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.post.postlist.PostListTitleProvider
import com.cydanix.discussions.post.reply.CategoriesVisibility
import com.cydanix.discussions.post.reply.PostCategoriesVisibilityUseCase
import com.cydanix.discussions.post.section.Section
import com.cydanix.discussions.post.section.TextSection
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.user.UserStateAdapter
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PostPreviewPresenter(
    private val thread: Thread?,
    private val userStateAdapter: UserStateAdapter,
    private val badgeProvider: BadgeProvider,
    private val tagsManager: TagsManager,
    private val viewModel: PostCreationViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val categoryManager: CategoryManager,
    private val postCategoriesVisibilityUseCase: PostCategoriesVisibilityUseCase,
    private val postListTitleProvider: PostListTitleProvider,
    private val durationProvider: DurationProvider,
    private val sectionsParser: SectionsParser,
    private val legacySectionsParser: LegacySectionsParser
) {

    private val disposables = CompositeDisposable()
    private var view: PostPreviewView? = null
    /**
     * Last content drawn by displayPostContent. The change stream compares title, json model and
     * poll against it, so changes to other fields alone never trigger a redraw. While it is null,
     * content passes unless all three of those are null.
     */
    private var displayedPostContent: EditablePostContent? = null

    fun attachView(view: PostPreviewView) {
        this.view = view

        // The creator comes from the view model's thread, while the creation date and stats use
        // the constructor's thread.
        val user = viewModel.thread?.creator
        // Without a post creator the preview shows the current user
        val isCurrentUser = user == null
        // When a creator exists but a field is null, that field becomes an empty string, not the
        // current user's value.
        val userId = if (isCurrentUser) userStateAdapter.userId else user?.id ?: String.EMPTY
        val userName = if (isCurrentUser) userStateAdapter.username else user?.name ?: String.EMPTY
        val userAvatar = if (isCurrentUser) userStateAdapter.avatarUrl else user?.avatarUrl ?: String.EMPTY
        view.displayUserData(userName, userAvatar)
        view.displayCreationDate(thread?.creationDate)

        displayStats(view)

        // Only Resource responses show a badge; any other response is ignored.
        badgeProvider.getUserBadge(userId, siteId = viewModel.discussionData.siteId)
            .subscribe { response ->
                if (response is BadgeResponse.Resource) {
                    view.displayUserBadge(response.resourceId)
                }
            }.addTo(disposables)

        viewModel.tabSubject
            .filter { it == CreationTab.PREVIEW }
            .subscribe { view.scrollToTop() }
            .addTo(disposables)

        tagsManager.getSuggestedTags()
            .subscribe(
                {
                    view.displaySuggestedTags(it)
                })
            .addTo(disposables)

        tagsManager.getSelectedTags()
            .subscribe {
                viewModel.update()
                view.displaySelectedTags(it)
            }.addTo(disposables)

        // skip(1) drops the first emission, which the combined setup stream handles. After that,
        // each distinct change is parsed, drawn and used to reload suggestions.
        viewModel.postObservable()
            .observeOn(schedulerProvider.main())
            .skip(1)
            .filter {
                displayedPostContent?.title != it.title
                        || displayedPostContent?.jsonModel != it.jsonModel
                        || displayedPostContent?.poll != it.poll
            }
            .map { parseContentToSections(it) }
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.main())
            .subscribe { (editablePostContent, sections) ->
                displayPostContent(editablePostContent, sections)
                reloadSuggestions(editablePostContent, sections)
            }
            .addTo(disposables)

        // combineLatest passes the parsed post and categories visibility to initContent. Because
        // of take(1), this setup runs once, when both sources have emitted. Suggested tags are
        // then fetched once with no arguments.
        Observable.combineLatest(
            viewModel.postObservable()
                .map { parseContentToSections(it) }
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.main()),
            postCategoriesVisibilityUseCase.getCategoriesVisibility(viewModel.discussionData.siteId),
            initContent()
        )
            .observeOn(schedulerProvider.main())
            .take(1)
            .flatMap { tagsManager.fetchSuggestedTags() }
            .subscribe()
            .addTo(disposables)

        // Only updates arriving while the preview tab is current are applied. The 300 ms window
        // comes from durationProvider, so bursts of updates inside it collapse into a single
        // updatePost.
        viewModel.updateObservable()
            .filter { viewModel.currentTab() == CreationTab.PREVIEW }
            .debounce(durationProvider.getDuration(300L), TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe {
                updatePost()
            }
            .addTo(disposables)

        view.displayInterestName(postListTitleProvider.getTitle(viewModel.discussionData.siteId))
    }

    /**
     * Pairs the content with its sections so both travel down the same stream. Sections are empty
     * when either the json model or the attachments are missing.
     */
    private fun parseContentToSections(postContent: EditablePostContent): Pair<EditablePostContent, List<Section>> {
        val jsonModel = postContent.jsonModel
        val attachments = postContent.attachments
        return if (jsonModel != null && attachments != null) {
            Pair(postContent, sectionsParser.parse(postContent.title, jsonModel, String.EMPTY, String.EMPTY, attachments))
        } else {
            Pair(postContent, emptyList())
        }
    }

    /**
     * A category already on the post always wins. Example: post category null and a default
     * present, so the default is adopted and pushed into the post through updatePost. Post
     * category set, so it is used and nothing is pushed. Both null, so selectedCategory is left as
     * is.
     */
    private fun initContent(): BiFunction<Pair<EditablePostContent, List<Section>>, CategoriesVisibility, Unit> =
        BiFunction { contentAndSections, categoriesVisibility ->
            viewModel.internalChanges {
                displayPostContent(contentAndSections.first, contentAndSections.second)
                tagsManager.setSelectedTags(contentAndSections.first.tags)
                reloadSuggestions(contentAndSections.first, contentAndSections.second)

                if (categoriesVisibility.categoriesVisible) {
                    view?.displayCategoriesButton()
                } else {
                    view?.hideCategoryLabelInPost()
                }

                val postCategory = contentAndSections.first.category
                val selectedCategory = categoriesVisibility.selectedCategory
                if (selectedCategory != null && postCategory == null) {
                    this.selectedCategory = selectedCategory
                    updatePost()
                } else if (postCategory != null) {
                    this.selectedCategory = postCategory
                }
            }
        }

    /**
     * The subscription is added to disposables, so detachView ends any pending fetch. At most
     * SUGGESTED_TAGS_LIMIT (3) suggestions are requested.
     */
    private fun reloadSuggestions(editablePostContent: EditablePostContent, sections: List<Section>) {
        tagsManager.fetchSuggestedTags(generateContentSummary(editablePostContent, sections), SUGGESTED_TAGS_LIMIT)
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Builds the text for tag suggestions from the title, every text section and all open-graph
     * titles. Example: title "Hi", text sections "a" and "b", and no attachments give "Hi a b "
     * before trim and "Hi a b" after.
     */
    private fun generateContentSummary(
        editablePostContent: EditablePostContent,
        sections: List<Section>
    ): String {
        val openGraphTitles =
            editablePostContent.attachments?.openGraphs?.map { it.title }?.joinToString(" ") ?: String.EMPTY
        val textBlocks = sections.filterIsInstance<TextSection>().joinToString(" ") { it.text }
        return "${editablePostContent.title} $textBlocks $openGraphTitles".trim()
    }

    /**
     * clear(), unlike dispose(), leaves the CompositeDisposable usable, so the same presenter can
     * be attached again.
     */
    fun detachView() {
        disposables.clear()
        view = null
    }

    /**
     * Returns a click handler for the selected-tags list; clicking a selected tag removes it.
     */
    fun selectedClicked(): (ArticleTag) -> Unit = {
        tagsManager.tagRemoved(it)
    }

    /**
     * Tracking runs only when the current post has a funnel. The tag is then added through addTag,
     * which enforces the selection limit.
     */
    fun suggestedClicked(): (ArticleTag) -> Unit = {
        viewModel.currentPost()?.funnel?.let { funnel ->
            DiscussionsTrackerUtil.suggestedTagClick(DiscussionsTracker.TrackingScreen.POST_PREVIEW, funnel)
        }
        addTag(it)
    }

    /**
     * With 10 tags already selected, an eleventh is refused and the limit message is shown
     * instead.
     */
    fun addTag(tag: ArticleTag) {
        if (tagsManager.currentSelectedTags.size < SELECTED_TAGS_LIMIT) {
            tagsManager.tagSelected(tag)
        } else {
            view?.displaySelectedTagLimit()
        }
    }

    /**
     * Poll posts ignore the parsed sections and render the poll through the legacy parser.
     * displayedPostContent is updated even when nothing was drawn.
     */
    private fun displayPostContent(editablePostContent: EditablePostContent, sections: List<Section>) {
        when (editablePostContent.funnel) {
            Funnel.POLL -> displayPollFunnelContent(editablePostContent)
            else -> view?.displaySections(sections)
        }
        displayedPostContent = editablePostContent
    }

    /**
     * Nothing is displayed when the post has no poll.
     */
    private fun displayPollFunnelContent(editablePostContent: EditablePostContent) {
        editablePostContent.poll?.toPreviewPoll()?.let { poll ->
            val sections = legacySectionsParser.parseSections(poll)
            view?.displaySections(sections)
        }
    }

    /**
     * Cached thread state takes precedence over the thread's own counts. A new post, with no
     * thread, shows 0 votes and 0 comments.
     */
    private fun displayStats(view: PostPreviewView) {
        var votesCount = 0
        var commentsCount = 0

        if (thread != null) {
            val localPost = ThreadStateCache.getState(thread.postId)
            if (localPost != null) {
                votesCount = localPost.upVotesCount
                commentsCount = localPost.commentsCount
            } else {
                votesCount = thread.upvoteCount
                commentsCount = thread.postCount
            }
        }

        view.displayPreviewStats(votesCount, commentsCount)
    }

    /**
     * Does nothing when there is no current post. Otherwise it emits a copy carrying the selected
     * category and the current tags.
     */
    private fun updatePost() {
        val currentPost = viewModel.currentPost() ?: return
        viewModel.postObserver().onNext(
            currentPost.copy(
                category = selectedCategory,
                tags = tagsManager.currentSelectedTags
            )
        )
    }

    /**
     * Answers keep their position, text and image, and all vote counts are 0.
     */
    private fun NewPoll.toPreviewPoll() =
        Poll(
            "0",
            this.question,
            null,
            this.answers.map { Answer(it.position, it.text, 0, it.image) },
            0
        )

    /**
     * Assigning an equal value returns early, so it neither redraws nor calls viewModel.update().
     * A null value shows an empty category name.
     */
    var selectedCategory: Category? = null
        set(value) {
            if (field == value) {
                return
            }

            field = value
            view?.displayCategoryName(value?.name ?: String.EMPTY)
            viewModel.update()
        }

    /**
     * The picker opens only when a category is already selected. The list is loaded on the io
     * scheduler and shown on the main thread.
     */
    fun categoryPickerClicked() {
        selectedCategory?.let { selectedCategory ->
            categoryManager.categoryListObservable(viewModel.discussionData.siteId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { categoryList ->
                    view?.displayCategoryPicker(categoryList, selectedCategory)
                }
                .addTo(disposables)
        }
    }

    /**
     * Opens tag search with the ids of the tags already selected. Tracking falls back to the TEXT
     * funnel when there is no current post.
     */
    fun addTagsClicked() {
        val siteId = viewModel.discussionData.siteId
        val interestName = postListTitleProvider.getTitle(viewModel.discussionData.siteId)
        val selectedTagsIds = tagsManager.currentSelectedTags.map { it.articleId }
        view?.openTagsSearch(siteId, interestName, selectedTagsIds)

        DiscussionsTrackerUtil.addTagClick(
            DiscussionsTracker.TrackingScreen.POST_PREVIEW,
            viewModel.currentPost()?.funnel ?: Funnel.TEXT
        )
    }

    /**
     * SELECTED_TAGS_LIMIT caps the tags addTag accepts; SUGGESTED_TAGS_LIMIT caps each suggestion
     * reload.
     */
    private companion object {
        const val SELECTED_TAGS_LIMIT = 10
        const val SUGGESTED_TAGS_LIMIT = 3
    }
}
