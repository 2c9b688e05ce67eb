/*
 * Builds the tag screen's item list by joining one article preview with a paged thread list.
 * loadFirstPage starts the preview load and the first thread page request at the same time. The
 * preview is pushed into a BehaviorSubject. itemsObservable combines the latest preview with the
 * latest thread result through mergeResults and delivers the list on the main scheduler. Paging,
 * lookup, removal and modification go straight to tagThreadListLoader. dispose stops the preview
 * load and disposes the thread loader.
 */
package com.cydanix.discussions.post.tags.domain

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.adapter.GenericItemFactory
import com.cydanix.discussions.adapter.ProgressItem
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.tags.ArticlePreviewProvider
import com.cydanix.discussions.post.tags.ArticlePreviewResult
import com.cydanix.discussions.post.tags.TagThreadListLoader
import com.cydanix.discussions.post.tags.adapter.TagArticlePreview
import com.cydanix.discussions.post.threadlist.domain.ThreadListResult
import com.cydanix.discussions.shared.DiscussionItemModifier
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TagScreenItemsLoader(
    private val payload: TagScreenPayload,
    private val tagThreadListLoader: TagThreadListLoader,
    private val articlePreviewProvider: ArticlePreviewProvider,
    private val previewImageSize: Int,
    private val genericItemFactory: GenericItemFactory,
    private val themeDecorator: DiscussionThemeDecorator,
    private val schedulerProvider: SchedulerProvider
) : GenericPagingListLoader {

    /**
     * Holds the latest preview result and replays it to each new subscriber, so subscribing after
     * the preview arrived still yields a list.
     */
    private val previewSubject = BehaviorSubject.create<ArticlePreviewResult>()
    private val disposable = CompositeDisposable()

    override fun itemsObservable(): Observable<List<AdapterItem>> {
        // Emits nothing until both sources have emitted once. After that, each emission from
        // either source re-runs mergeResults with the other source's latest value.
        return Observable.combineLatest(
            previewSubject,
            tagThreadListLoader.itemsObservable(),
            mergeResults
        ).observeOn(schedulerProvider.main())
    }

    override fun loadFirstPage() {
        // articleId must parse as an Int, or toInt throws. If no preview arrives within three
        // seconds, Error is emitted instead, so the combined stream still starts.
        articlePreviewProvider
            .load(payload.siteId, payload.articleId.toInt(), previewImageSize)
            .timeout(3, TimeUnit.SECONDS, Single.just(ArticlePreviewResult.Error))
            .subscribe { result -> previewSubject.onNext(result) }
            .addTo(disposable)
        tagThreadListLoader.requestFirstPage(payload.articleName)
    }

    override fun loadNextPage() {
        tagThreadListLoader.requestNextPage()
    }

    override fun findItem(predicate: (AdapterItem) -> Boolean): AdapterItem? {
        return tagThreadListLoader.findItem(predicate)
    }

    override fun removeItem(predicate: (AdapterItem) -> Boolean) {
        tagThreadListLoader.removeItem(predicate)
    }

    override fun modifyItem(modifier: DiscussionItemModifier) {
        tagThreadListLoader.modifyItem(modifier)
    }

    /**
     * Builds a new BiFunction on each access. For example, a preview Error plus threads holding
     * only a ProgressItem yields just the not-found item, even while threads are still loading.
     */
    private val mergeResults
        get() = BiFunction<ArticlePreviewResult, ThreadListResult, List<AdapterItem>> { articlePreviewResult, threadListResult ->
            val articlePreviewItems = mapArticlePreviewResult(articlePreviewResult)
            val threadListItems = mapThreadListResult(threadListResult)
            // Counts only Thread instances; progress, error and other items do not make this
            // false.
            val noThreadsFromServer = threadListItems.none { it is Thread }
            val noLoadingProgress = threadListItems.none { it is ProgressItem }
            if (articlePreviewItems.isEmpty() && noThreadsFromServer) {
                listOf(genericItemFactory.articleTagsSearchNotFound())
            } else {
                when {
                    // A preview is present but no threads arrived and nothing is loading. This
                    // covers an empty page, or an error item that gets dropped. The result is the
                    // preview followed by one empty-state item titled with the preview's title, or
                    // an empty title.
                    noThreadsFromServer && noLoadingProgress -> {
                        val articleTitle =
                            (articlePreviewItems.firstOrNull() as? TagArticlePreview)?.title
                                ?: String.EMPTY
                        val emptyStateItem =
                            genericItemFactory.articleTagsEmptyState(
                                false,
                                articleTitle,
                                themeDecorator.getTheme()
                            )
                        articlePreviewItems + emptyStateItem
                    }
                    else -> articlePreviewItems + threadListItems
                }
            }
        }

    /**
     * Only Success adds an item; every other result adds nothing.
     */
    private fun mapArticlePreviewResult(result: ArticlePreviewResult): List<AdapterItem> =
        when (result) {
            is ArticlePreviewResult.Success -> listOf(result.articlePreview)
            else -> listOf()
        }

    /**
     * Items pass through unchanged. NoConnection becomes one themed no-connection item, and any
     * other result becomes one themed loading-error item.
     */
    private fun mapThreadListResult(result: ThreadListResult): List<AdapterItem> =
        when (result) {
            is ThreadListResult.Items -> result.items
            is ThreadListResult.NoConnection ->
                listOf(genericItemFactory.noConnectionError(themeDecorator.getTheme()))
            else -> listOf(genericItemFactory.loadingError(themeDecorator.getTheme()))
        }


    override fun dispose() {
        // clear disposes the preview subscriptions but keeps the container usable, so a later
        // loadFirstPage can add to it again.
        disposable.clear()
        tagThreadListLoader.dispose()

    }
}
