/*
 * Builds the category screen's objects in a Koin scope tied to WikiCategoryActivity, so each
 * activity gets its own source, mapper, view model, presenter and adapter. The content source,
 * mapper and presenter read CategoryPayloadHolder.payload when first resolved, so the payload must
 * be set first or the lateinit read throws.
 */
package app.category.inject

import app.category.CategoryListPresenter
import app.discovery.ListItemMapper
import app.discovery.WikiListViewModel
import app.feed.social.EmptyStateDelegate
import app.feed.social.ErrorItemDelegate
import app.feed.social.LoadCardDelegate
import app.items2.LoadingDelegate
import app.items2.RetryDelegate
import app.items2.WikiItemDelegate
import app.items2.WikiSummaryDelegate
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import app.theme.ThemeStyler
import com.midelin.app.wiki.category.WikiCategoryActivity
import content.ArticlesListSource
import content.ContentSource
import content.CuratedContentSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val categoryModule = module {
    scope<WikiCategoryActivity> {
        // Starts without a payload; being scoped, every lookup in this scope returns this same
        // holder.
        scoped {
            CategoryPayloadHolder()
        }

        scoped {
            ThemeStyler(get())
        }

        scoped<ContentSource> {
            val config = get<CategoryPayloadHolder>().payload
            // A curated tag gets a source without namespaces, while any other category lists
            // articles filtered by the configuration's namespaces.
            if (config.isCuratedTag) {
                CuratedContentSource(
                    config.configuration.id, config.name, get(), get())
            } else {
                ArticlesListSource(
                    config.configuration.id, config.name, config.configuration.namespaces, get(), get())
            }
        }

        scoped {
            ListItemMapper(androidContext(), get<CategoryPayloadHolder>().payload.configuration.namespaces, get())
        }

        scoped {
            WikiListViewModel(get(), get())
        }

        scoped {
            CategoryListPresenter(get<CategoryPayloadHolder>().payload.configuration, get<WikiListViewModel>(), get(), get())
        }

        scoped {
            val presenter = get<CategoryListPresenter>()
            // Half of the screen width
            val width = androidContext().resources.displayMetrics.widthPixels / 2
            // The item and summary delegates and the error and retry delegates all take streams or
            // state from the presenter resolved above.
            val delegates: List<DelegateAdapter<*>> = listOf(
                WikiItemDelegate(presenter.articleSelections, get(), width, get()),
                WikiSummaryDelegate(presenter.categorySelections, get(), width, get()),
                LoadCardDelegate(get()),
                LoadingDelegate(),
                ErrorItemDelegate(presenter.emptyState),
                RetryDelegate(presenter.emptyState),
                EmptyStateDelegate(null)
            )
            CategoryListAdapter(delegates)
        }
    }
}
