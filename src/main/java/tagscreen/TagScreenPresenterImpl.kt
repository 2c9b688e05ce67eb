/*
 * Merges an article preview and a paged thread list into one list of screen items. loadPreview
 * fetches the preview into a BehaviorSubject and asks the pager for the first page. observeItems
 * combines the latest preview with the pager's stateChanges through combineResults. Because
 * previewSubject only receives values from loadPreview, observeItems emits nothing until that
 * fetch has delivered a result. dispose clears the preview subscription and disposes the pager.
 */
package tagscreen

import app.list.ListItem
import app.threadlist.ArticlePreviewRepository
import app.threadlist.ArticlePreviewResult
import app.threadlist.ThreadListPager
import app.ui.extensions.addTo
import app.ui.extensions.empty
import app.ui.tags.TagArticlePreview
import io.reactivex.subjects.BehaviorSubject
import com.cydanix.discussions.data.Thread
import discussion.theme.ThemeApplier
import discussion.threads.PageState
import discussions.thread.ThreadMapper
import io.reactivex.disposables.CompositeDisposable
import feed.ErrorItem
import feed.StateItemFactory
import io.reactivex.functions.BiFunction
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class TagScreenPresenterImpl(
    private val payload: TagScreenPayload,
    private val tagThreadListLoader: ThreadListPager,
    private val articlePreviewProvider: ArticlePreviewRepository,
    private val previewImageSize: Int,
    private val genericItemFactory: StateItemFactory,
    private val themeDecorator: ThemeApplier,
    private val schedulerProvider: SchedulerProvider) : TagScreenPresenter {

    /**
     * Holds the latest preview result and replays it to each new observeItems subscriber.
     */
    private val previewSubject = BehaviorSubject.create<ArticlePreviewResult>()
    private val disposables = CompositeDisposable()

    /**
     * After both sources have emitted once, each change from either one yields a new list on the
     * main scheduler.
     */
    override fun observeItems(): Observable<List<ListItem>> {
        return Observable.combineLatest(previewSubject,
                tagThreadListLoader.stateChanges,
                createCombiner()).observeOn(schedulerProvider.main())
    }

    override fun applyModifier(modifier: ThreadMapper) {
        tagThreadListLoader.applyModifier(modifier)
    }

    /**
     * Only asks for the next page; the preview is not fetched again.
     */
    override fun refresh() {
        tagThreadListLoader.loadNextPageIfAvailable()
    }

    override fun loadPreview() {
        // articleId.toInt() throws NumberFormatException for a non-numeric id. A fetch slower than
        // three seconds is replaced by Empty, which yields no preview item.
        articlePreviewProvider.fetchArticlePreview(payload.siteId,
                payload.articleId.toInt(),
                previewImageSize)
                .timeout(3, TimeUnit.SECONDS, Single.just(ArticlePreviewResult.Empty))
                .subscribe { result ->
                    previewSubject.onNext(result)
                }
                .addTo(disposables)

        // Pages are requested by article name, not id; their states reach observeItems through
        // stateChanges.
        tagThreadListLoader.requestFirstPage(payload.articleName)
    }

    /**
     * clear() leaves the composite usable, so a later loadPreview can add its subscription to it
     * again.
     */
    override fun dispose() {
        disposables.clear()
        tagThreadListLoader.dispose()
    }

    override fun filterItems(predicate: (ListItem) -> Boolean) {
        tagThreadListLoader.filterThreads(predicate)
    }

    override fun findItem(predicate: (ListItem) -> Boolean): ListItem? {
        return tagThreadListLoader.findThread(predicate)
    }

    private fun createCombiner(): BiFunction<ArticlePreviewResult, PageState, List<ListItem>> {
        return BiFunction<ArticlePreviewResult, PageState, List<ListItem>> { articlePreviewResult: ArticlePreviewResult, threadListResult: PageState ->
            combineResults(articlePreviewResult, threadListResult)
        }
    }

    /**
     * Example: a Success preview with PageState.Items holding two threads gives three items,
     * preview first. A preview together with an ErrorItem and no Thread also falls to the last
     * branch, giving the preview followed by the error item.
     */
    private fun combineResults(previewResult: ArticlePreviewResult?, threadListResult: PageState?): List<ListItem> {
        val previewList = previewResult.previewItems()
        val threadList = threadListResult.threadItems()

        // Only Thread items count here; ErrorItems and any other item types do not.
        val noThread = threadList.none { it is Thread }
        val noErrorItem = threadList.none { it is ErrorItem }

        return when {
            // Takes priority over a thread-list error: no preview plus a no-connection item gives
            // just the generic error.
            previewList.isEmpty() && noThread -> listOf(genericItemFactory.createGenericErrorItem())
            // Reached for a preview with PageState.Items that holds no Thread and no ErrorItem,
            // such as an empty page; any other non-Thread items are dropped.
            noThread && noErrorItem -> {

                // previewList cannot be empty here because the first branch catches an empty
                // preview with no Thread, so last() does not throw; a preview that is not a
                // TagArticlePreview gives an empty title.
                val articlePreview = previewList.last() as? TagArticlePreview
                val title = articlePreview?.title ?: String.empty

                previewList + genericItemFactory.createTaggedItem(false,
                        title,
                        themeDecorator.getTheme())
            }
            else -> previewList + threadList
        }
    }

    /**
     * Only Success adds an item; null and every other result give an empty list.
     */
    private fun ArticlePreviewResult?.previewItems(): List<ListItem> {
        return if (this is ArticlePreviewResult.Success) {
            listOf(this.articlePreview)
        } else {
            emptyList()
        }
    }

    /**
     * Items passes its list through unchanged. Idle maps to a themed no-connection item, and every
     * other state, null included, maps to a themed loading-error item.
     */
    private fun PageState?.threadItems(): List<ListItem> {
        return if (this is PageState.Items) {
            this.items
        } else {
            val errorItem = if (this is PageState.Idle) {
                genericItemFactory.createNoConnectionItem(themeDecorator.getTheme())
            } else {
                genericItemFactory.createLoadingErrorItem(themeDecorator.getTheme())
            }
            listOf(errorItem)
        }
    }
}
