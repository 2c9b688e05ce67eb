/*
 * Registers the objects of TagSearchFragment's Koin scope, one instance each per scope. The
 * presenter takes siteId and selectedTagsIds from TagSearchState when first resolved, so the state
 * must be filled first. The adapter passes the presenter's tag selection handler to
 * ArticleTagDelegate.
 */
package app.tagsearch

import app.articletags.ArticleTagDelegate
import app.list.CategoryListAdapter
import app.list.GenericItemAdapter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val tagSearchModule = module {
    scope<TagSearchFragment> {
        scoped { TagSearchState() }
        scoped { TagSearchRepository(get(), get()) }
        scoped { feed.StateItemFactory(androidContext()) }
        scoped { get<TagSearchState>().let { TagSearchPresenter(it.siteId, it.selectedTagsIds, get(), get(), get(), get()) } }
        scoped {
            CategoryListAdapter(listOf(
                ArticleTagDelegate(androidContext(), get<TagSearchPresenter>().tagSelectionHandler, get()),
                GenericItemAdapter(get())
            ))
        }
    }
}
