/*
 * Declares one Koin module for the bookmarks screen. Inside a BookmarksFragment scope it provides
 * a presenter, a theme styler, a date formatter and a list adapter built from four item delegates.
 * Outside any scope it provides BookmarksPresenter. Each bare get() is resolved by the expected
 * parameter type when the instance is built, so every such type must be declared somewhere Koin
 * can reach.
 */
@file:JvmName("DiModuleHolder")

package app.di9

import app.bookmarks.BookmarksFragment
import app.bookmarks.BookmarksPresenter
import app.bookmarks.BookmarksPresenter2
import app.bookmarks2.BookmarkAdapter
import app.bookmarks2.BookmarkAdapter2
import app.core.DateFormatter
import app.core.DurationConverter
import app.emptystate.EmptyStateFactory
import app.items2.LoadingDelegate
import app.list.CategoryListAdapter
import app.list.GenericItemAdapter
import app.theme.ThemeStyler
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext

val module = module {
    // Each definition in this block is built once per fragment scope, on first request, and shared
    // within that scope.
    scope<BookmarksFragment> {
        scoped {
            BookmarksPresenter2(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        scoped {
            ThemeStyler(
                get()
            )
        }
        // Bound under the DateFormatter type with an empty anonymous object, so it relies on the
        // interface's own default members.
        scoped<DateFormatter> {
            object : DateFormatter {}
        }
        scoped {
            // Using the scoped presenter means the adapters' click, remove and open-url handlers
            // belong to the same presenter instance the fragment gets.
            val presenter = get<BookmarksPresenter2>()
            val emptyStateFactory = get<EmptyStateFactory>()
            val durationConverter = get<DurationConverter>()
            CategoryListAdapter(
                listOf(
                    LoadingDelegate(),
                    GenericItemAdapter(
                        durationConverter
                    ),
                    BookmarkAdapter(
                        androidContext(),
                        presenter.newsItemClickHandler(),
                        presenter.newsItemRemoveHandler(),
                        presenter.newsItemOpenUrlHandler(),
                        durationConverter,
                        get(),
                        get(),
                        get(),
                        get()
                    ),
                    BookmarkAdapter2(
                        androidContext(),
                        presenter.wikiItemClickHandler(),
                        presenter.wikiItemRemoveHandler(),
                        presenter.wikiItemOpenUrlHandler(),
                        durationConverter,
                        get(),
                        get(),
                        get(),
                        get()
                    )
                )
            )
        }
    }
    // A factory gives a new BookmarksPresenter on every request.
    factory {
        BookmarksPresenter(
            get(),
            get()
        )
    }
}
