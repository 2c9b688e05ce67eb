package app.category

import app.analytics4.EventsProvider
import app.article.WikiArticleData
import app.discovery.WikiListViewModel
import app.feed4.CategoryPayload
import app.feed4.WikiArticleItem
import app.feed4.WikiCategoryItem
import app.list.ListItem
import recyclerscroll.RecyclerPositionInfo
import app.scheduler.SchedulerProvider
import com.midelin.app.wiki.WikiConfiguration
import zs.m_2
import zs.s_2

/**
 * Turns view events into loads and navigation; the view is optional, so events may arrive before
 * attach or after detach.
 */
class CategoryListPresenter(
        configuration: WikiConfiguration,
        private val loadCategoryListUseCase: WikiListViewModel,
        schedulerProvider: SchedulerProvider,
        tracker: EventsProvider
) {

    /**
     * Null until attachView and again after detachView; every call on it goes through a safe call.
     */
    private var view: CategoryListView? = null

    private val disposables = dt.b_2()

    private val categoryItemsSubject = au.b_2.d1<List<ListItem>>()
    private val positionInfoSubject = au.b_2.d1<RecyclerPositionInfo>()
    private val articleSelectionSubject = au.b_2.d1<WikiArticleItem>()
    private val categorySelectionSubject = au.b_2.d1<WikiCategoryItem>()
    private val emptyStateSubject = au.b_2.d1<Boolean>()
    private val refreshSubject = au.b_2.d1<Unit>()

    fun getCategoryItems(): m_2<List<ListItem>> = categoryItemsSubject
    val refreshSignal: s_2<Unit> get() = refreshSubject
    val articleSelections: s_2<WikiArticleItem> get() = articleSelectionSubject
    val categorySelections: s_2<WikiCategoryItem> get() = categorySelectionSubject
    val emptyState: s_2<Boolean> get() = emptyStateSubject
    val positionInfo: s_2<RecyclerPositionInfo> get() = positionInfoSubject

    /**
     * Every pipeline is built once here. attachView only swaps the view reference and builds
     * nothing.
     */
    init {
        disposables.d(

                articleSelectionSubject
                        .J { tracker.categoryListClickEvent().send() }
                        .D0 { item ->
                            val data = WikiArticleData(
                                    configuration.domain,
                                    configuration.id,
                                    item.label,
                                    item.path
                            )
                            // Skipped when no view is attached.
                            view?.openArticle(data)
                        },

                categorySelectionSubject
                        .k0 { selected ->
                            CategoryPayload(selected.title, selected.label, configuration, false)
                        }
                        .J { tracker.categoryListClickEvent().send() }
                        .D0 { payload ->
                            view?.showPosition(payload)
                        },

                loadCategoryListUseCase
                        .observe()
                        .H0(schedulerProvider.getIoScheduler())
                        .o0(schedulerProvider.getMainScheduler())
                        .D0 { items -> categoryItemsSubject.d(items) },

                // Loads more once the scroll position comes within five items of the end
                positionInfoSubject
                        .O { it.itemCount > 1 }
                        .O { it.position + 5 >= it.itemCount }
                        .D0 {
                            // Example: with itemCount 20 this fires from position 15 onward;
                            // itemCount 0 or 1 never fires.
                            loadCategoryListUseCase.retryIfIdle()
                        },

                emptyStateSubject
                        .D0 {
                            // An empty-state emission calls retry, not the retryIfIdle used by the
                            // scroll and reload paths.
                            loadCategoryListUseCase.retry()
                        },

                refreshSubject
                        .D0 {
                            view?.showWiki(configuration)
                        }
        )
    }

    /**
     * Same call the near-end scroll path makes.
     */
    fun reload() {
        loadCategoryListUseCase.retryIfIdle()
    }

    fun attachView(view: CategoryListView) {
        this.view = view
    }

    fun detachView() {
        // Later emissions find no view and skip the view calls.
        this.view = null
        disposables.e()
    }

}
