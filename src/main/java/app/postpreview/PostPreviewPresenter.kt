/*
 * Drives a post preview screen. It takes post content from the creation view model, parses it into
 * sections and shows them, or shows poll embeds for the poll funnel, and requests tag suggestions
 * from a search text built from that content. attachView must run first: it stores the view and
 * registers every stream in one CompositeDisposable, which detachView clears. The first content
 * emission is paired with categories visibility to decide the category and whether to close or
 * refresh the view; later emissions re-render only when title, jsonModel or poll changed. Selected
 * tags and category are copied back into the post by refreshContentTags, which is debounced while
 * the preview tab is current.
 */
package app.postpreview

import com.cydanix.discussions.post.creation.viewmodel.CreationTab
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.data.Answer
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.tag.ArticleTag
import app.discussions.di.DiscussionsConfig
import io.reactivex.disposables.CompositeDisposable
import com.cydanix.discussions.post.reply.CategoriesVisibility
import com.cydanix.discussions.post.reply.PostCategoriesVisibilityUseCase
import com.midelin.core.scheduler.SchedulerProvider
import discussion.sections.Section
import discussion.sections.TextSection
import io.reactivex.functions.BiFunction
import app.moderation.ThreadStateCache
import app.discussions.tracking.DiscussionsTracker
import app.core.DurationConverter
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.discussions.categories.CategoryManager
import app.discussions2.EmbedParser
import app.discussions2.SectionsParser
import app.ui.extensions.EMPTY
import app.ui.extensions.addTo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PostPreviewPresenter (
    private val thread: Thread?,
    private val userStateAdapter: UserStateAdapter,
    private val badgeProvider: BadgeProvider,
    private val tagsManager: SuggestedTagsStore,
    private val viewModel: PostCreationViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val categoryManager: CategoryManager,
    private val postCategoriesVisibilityUseCase: PostCategoriesVisibilityUseCase,
    private val postListTitleProvider: DiscussionsConfig,
    private val durationProvider: DurationConverter,
    private val sectionsParser: SectionsParser,
    private val legacySectionsParser: EmbedParser
) {

    /**
     * Holds the subscriptions from attachView, subscribeTagSuggestions and
     * observeSelectedCategory; clear() disposes them but still accepts new ones, so the presenter
     * can be attached again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Last content rendered; the change filter in attachView compares new posts against it, and
     * while it is null every comparison is against nulls.
     */
    private var currentContent: EditablePostContent? = null
    private var view: TagSuggestionsView? = null
    /**
     * Set only through setCategory; refreshContentTags writes it into the post, and
     * observeSelectedCategory does nothing while it is null.
     */
    private var selectedCategory: Category? = null

    /**
     * Ignores parsed sections and builds poll embeds instead; nothing is shown when the post has
     * no poll.
     */
    private fun EditablePostContent.pushPollSections() {
        poll?.let {
            val pollPayload = it.mapToSectionPayload() ?: return
            val items = legacySectionsParser.embedsForPoll(pollPayload)
            view?.showItems(items)
        }
    }

    /**
     * currentContent is updated in both branches, even when a poll-funnel post has no poll and
     * nothing was shown.
     */
    private fun EditablePostContent.onContentChanged(sections: List<Section>) {
        when (funnel) {
            Funnel.POLL -> pushPollSections()
            else -> view?.showItems(sections) //raw content display case
        }
        currentContent = this
    }

    /**
     * Cached thread state keyed by postId wins over the counts stored on the thread; without a
     * thread both counts stay 0.
     */
    private fun bindVoteCounts(view: TagSuggestionsView) {
        var votesCount = 0
        var commentsCount = 0

        thread?.let {
            val threadState = ThreadStateCache.getState(it.postId)

            if (threadState != null) {
                votesCount = threadState.upVotesCount
                commentsCount = threadState.commentsCount
            } else {
                votesCount = it.upvoteCount
                commentsCount = it.postCount
            }
        }

        view.updateCounts(votesCount, commentsCount)
    }

    /**
     * Example: title "Cats", text sections "a" and "b", one open-graph title "Dogs" gives "Cats a
     * b Dogs"; with no text sections it gives "Cats  Dogs", because trim removes only outer
     * spaces.
     */
    private fun EditablePostContent.buildSearchText(sections: List<Section>): String {
        val ogSearchText = attachments?.openGraphs?.map(OpenGraph::title)?.joinToString(" ") ?: String.EMPTY
        val textSectionSearchText = sections.filterIsInstance<TextSection>()
            .joinToString(" ") { it.text }
        return "$title $textSectionSearchText $ogSearchText".trim()
    }

    /**
     * Used only for its side effects inside viewModel.internalChanges: render, sync the tag store
     * with the post's tags, request suggestions, close or refresh the view, then pick a category.
     */
    private fun createVisibilityCombiner() =
        BiFunction<Pair<EditablePostContent, List<Section>>, CategoriesVisibility, Unit> { contentAndSections, categoriesVisibility ->
            viewModel.internalChanges {
                val content = contentAndSections.first
                content.onContentChanged(contentAndSections.second)
                tagsManager.setSelectedTags(content.tags)
                content.subscribeTagSuggestions(contentAndSections.second)

                if (categoriesVisibility.categoriesVisible) {
                    view?.close()
                } else {
                    view?.refresh()
                }
                val category = content.category
                // A category from visibility is adopted only when the post has none, and is then
                // written back into the post; a category already on the post is kept.
                if (categoriesVisibility.selectedCategory != null && category == null) {
                    setCategory(categoriesVisibility.selectedCategory)
                    refreshContentTags()
                } else if (category != null) {
                    //external (preview) content change case
                    setCategory(category)
                }
            }
        }

    /**
     * Sections are parsed only when both jsonModel and attachments exist; otherwise the list is
     * empty, so a non-poll post shows nothing.
     */
    private fun buildContentAndSections(content: EditablePostContent): Pair<EditablePostContent, List<Section>> {
        if (content.jsonModel != null && content.attachments != null) {
            val sections = sectionsParser.parse(
                content.title,
                content.jsonModel,
                String.EMPTY,
                String.EMPTY,
                content.attachments
            )
            return Pair(content, sections)
        }
        return Pair(content, emptyList())
    }

    private fun EditablePostContent.subscribeTagSuggestions(sections: List<Section>) {
        // Each call adds another subscription to disposables, so frequent content changes
        // accumulate them until detachView.
        tagsManager.fetchSuggestedTags(buildSearchText(sections), 3)
            .subscribe()
            .addTo(disposables)
    }

    private fun NewPoll.mapToSectionPayload(): Poll? {
        // Answers keep position, text and image, with 0 as the third value.
        val answers = answers.map { newAnswer -> Answer(newAnswer.position, newAnswer.text, 0, newAnswer.image) }
        return Poll("0", question, null, answers, 0)
    }

    /**
     * Copies the store's selected tags and selectedCategory into the current post and pushes the
     * copy to the view model; does nothing if there is no current post.
     */
    private fun refreshContentTags() {
        val currentContent = viewModel.currentPost() ?: return
        val updatedContent = currentContent.copy(tags = tagsManager.getSelectedTags(), category = selectedCategory)
        viewModel.postObserver()
            .onNext(updatedContent)
    }

    /**
     * Needs selectedCategory set beforehand; loads categories on the io scheduler and shows them
     * with that category on main.
     */
    fun observeSelectedCategory() {
        val category = selectedCategory ?: return
        categoryManager.categoryListObservable(viewModel.discussionData.siteId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { categories -> view?.showCategories(categories, category) }
            .addTo(disposables)
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun createTagSelectionHandler(): (ArticleTag) -> Unit = { tag -> tagsManager.deselectTag(tag) }

    fun setCategory(value: Category?) {
        // The equality guard stops repeated view messages and viewModel.update calls for the same
        // category.
        if (selectedCategory == value) return
        selectedCategory = value
        view?.showMessage(value?.name ?: String.EMPTY)
        viewModel.update()
    }

    fun createTagClickHandler(): (ArticleTag) -> Unit = { tag ->
        viewModel.currentPost()?.let {
            // Tracking happens only when a current post exists; the tag is added either way.
            DiscussionsTracker.trackSuggestedTagClick(DiscussionsTracker.TrackingScreen.POST_PREVIEW, it.funnel)
        }
        addTag(tag)
    }

    fun addTag(tag: ArticleTag) {
        // Caps selection at 10: with 9 selected the tag becomes the tenth; with 10 it is rejected
        // and the view's selection cleared.
        if (tagsManager.getSelectedTags().size < 10) {
            tagsManager.selectTag(tag)
        } else {
            view?.clearSelection()
        }
    }

    fun bindPreviewHeader() {
        val siteId = viewModel.discussionData.siteId
        val siteUrl = postListTitleProvider.getSiteUrl(viewModel.discussionData.siteId)
        view?.openTagEditor(siteId, siteUrl, tagsManager.getSelectedTags().map(ArticleTag::articleId))
        // Funnel falls back to TEXT when there is no current post.
        DiscussionsTracker.trackAddTagClick(DiscussionsTracker.TrackingScreen.POST_PREVIEW, viewModel.currentPost()?.funnel ?: Funnel.TEXT)
    }

    fun attachView(view: TagSuggestionsView) {
        this.view = view
        val creator = viewModel.thread
            ?.creator
        // A missing creator means the current user is the author; otherwise creator fields are
        // used, with empty strings for missing ones.
        val isAuthor = creator == null
        val userId = if (isAuthor) userStateAdapter.userId else creator?.id ?: String.EMPTY
        val userName = if (isAuthor) userStateAdapter.username else creator?.name ?: String.EMPTY
        val avatarUrl = if (isAuthor) userStateAdapter.avatarUrl else creator?.avatarUrl ?: String.EMPTY

        view.showWarning(userName, avatarUrl)
        view.setCreationDate(thread?.creationDate)
        bindVoteCounts(view)

        badgeProvider.getUserBadge(userId, viewModel.discussionData.siteId)
            .subscribe { badgeState ->
                if (badgeState is BadgeState.Resource) view.showCount(badgeState.resourceId)
            }.addTo(disposables)

        viewModel.tabSubject
            .filter { it == CreationTab.PREVIEW }
            .subscribe { view.dismiss() }
            .addTo(disposables)

        // A change of the selected tags updates the post, whose refresh copies the tags into it.
        tagsManager.selectedTagsSubject
            .subscribe {
                viewModel.update()
                view.showSuggestions(it)
            }
            .addTo(disposables)

        tagsManager.recentTagsSubject
            .subscribe { view.showTags(it) }
            .addTo(disposables)

        // the first emission is handled by the combined stream below
        viewModel.postObservable()
            .observeOn(schedulerProvider.main())
            .skip(1)
            .filter { content -> currentContent?.title != content.title || currentContent?.jsonModel != content.jsonModel || currentContent?.poll != content.poll }
            .map { buildContentAndSections(it) }
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.main())
            .subscribe {
                // Only changes to title, jsonModel or poll reach here, so writing tags or category
                // back into the post does not re-render or re-request suggestions.
                it.first.onContentChanged(it.second)
                it.first.subscribeTagSuggestions(it.second)
            }
            .addTo(disposables)

        // take(1) lets the combiner run for the first post and visibility pair only; one
        // argument-less fetchSuggestedTags call follows.
        Observable.combineLatest(
            viewModel.postObservable().map { buildContentAndSections(it) }.subscribeOn(schedulerProvider.computation()).observeOn(schedulerProvider.main()),
            postCategoriesVisibilityUseCase.getCategoriesVisibility(viewModel.discussionData.siteId),
            createVisibilityCombiner()
        )
            .observeOn(schedulerProvider.main())
            .take(1)
            .flatMap { tagsManager.fetchSuggestedTags() }
            .subscribe()
            .addTo(disposables)

        // Bursts of updates on the preview tab collapse into one refreshContentTags after the
        // converted 300 value, in milliseconds, passes quietly.
        viewModel.updateObservable()
            .filter { viewModel.currentTab() == CreationTab.PREVIEW }
            .debounce(durationProvider.convert(300), TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe { refreshContentTags() }
            .addTo(disposables)

        // The title shown is the site URL for the current site id.
        view.showTitle(postListTitleProvider.getSiteUrl(viewModel.discussionData.siteId))
    }

    private companion object
}
