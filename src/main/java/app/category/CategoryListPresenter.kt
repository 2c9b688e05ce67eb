/*
 * Turns the view's clicks, scroll positions, empty-state and refresh events into tracking,
 * navigation and load requests for a wiki's category list. The view pushes events into the exposed
 * Observers. Subscriptions made once at construction route them to the tracker, to the view or to
 * the list loader. Loaded lists are fetched on the io scheduler and delivered through
 * getCategoryItems on the main one. Navigation needs an attached view, and detachView ends
 * everything.
 */
package app.category

import app.analytics4.EventsProvider
import app.article.WikiArticleData
import app.discovery.WikiListViewModel
import app.feed4.CategoryPayload
import app.feed4.WikiArticleItem
import app.feed4.WikiCategoryItem
import app.list.ListItem
import recyclerscroll.RecyclerPositionInfo
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.app.wiki.WikiConfiguration
import io.reactivex.Observable
import io.reactivex.Observer

class CategoryListPresenter(
        configuration: WikiConfiguration,
        private val loadCategoryListUseCase: WikiListViewModel,
        schedulerProvider: SchedulerProvider,
        tracker: EventsProvider
) {

    private var view: CategoryListView? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * PublishSubjects replay nothing, so a list emitted before anyone subscribes to
     * getCategoryItems is dropped, and the view only sees lists loaded after it subscribes.
     */
    private val categoryItemsSubject = io.reactivex.subjects.PublishSubject.create<List<ListItem>>()
    private val positionInfoSubject = io.reactivex.subjects.PublishSubject.create<RecyclerPositionInfo>()
    private val articleSelectionSubject = io.reactivex.subjects.PublishSubject.create<WikiArticleItem>()
    private val categorySelectionSubject = io.reactivex.subjects.PublishSubject.create<WikiCategoryItem>()
    private val emptyStateSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    private val refreshSubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    fun getCategoryItems(): Observable<List<ListItem>> = categoryItemsSubject
    /**
     * These are exposed as Observer types so callers can only push events in, while the streams
     * built on them stay private to this class.
     */
    val refreshSignal: Observer<Unit> get() = refreshSubject
    val articleSelections: Observer<WikiArticleItem> get() = articleSelectionSubject
    val categorySelections: Observer<WikiCategoryItem> get() = categorySelectionSubject
    val emptyState: Observer<Boolean> get() = emptyStateSubject
    val positionInfo: Observer<RecyclerPositionInfo> get() = positionInfoSubject

    init {
        disposables.addAll(

                articleSelectionSubject
                        .doOnNext { tracker.fandomWikiTracker().trackCuratedContent() }
                        .subscribe { item ->
                            val data = WikiArticleData(
                                    configuration.domain,
                                    configuration.id,
                                    item.label,
                                    item.path
                            )
                            // Tracking runs even while no view is attached, and the safe call then
                            // just skips navigation.
                            view?.openArticle(data)
                        },

                categorySelectionSubject
                        .map { selected ->
                            CategoryPayload(selected.title, selected.label, configuration, false)
                        }
                        .doOnNext { tracker.fandomWikiTracker().trackCuratedContent() }
                        .subscribe { payload ->
                            view?.showPosition(payload)
                        },

                loadCategoryListUseCase
                        .observe()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .subscribe { items -> categoryItemsSubject.onNext(items) },

                // Loads more once the scroll position comes within five items of the end
                positionInfoSubject
                        .filter { it.itemCount > 1 }
                        .filter { it.position + 5 >= it.itemCount }
                        .subscribe {
                            // With itemCount 20, position 15 gives 20 >= 20 and triggers, while
                            // position 14 gives 19 and does not. Lists of one item or fewer never
                            // trigger.
                            loadCategoryListUseCase.retryIfIdle()
                        },

                emptyStateSubject
                        .subscribe {
                            // Every emission retries, whatever its Boolean value.
                            loadCategoryListUseCase.retry()
                        },

                refreshSubject
                        .subscribe {
                            view?.showWiki(configuration)
                        }
        )
    }

    fun reload() {
        loadCategoryListUseCase.retryIfIdle()
    }

    fun attachView(view: CategoryListView) {
        this.view = view
    }

    fun detachView() {
        this.view = null
        // Disposing ends every subscription made in init, and a disposed CompositeDisposable also
        // disposes anything added later, so attaching a view again brings no events back.
        disposables.dispose()
    }

}
